package app.output

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Sets this element's thread state for [context]; gives the state it replaced. */
fun <S> ThreadContextElement<S>.update(context: CoroutineContext): S = updateThreadContext(context)
