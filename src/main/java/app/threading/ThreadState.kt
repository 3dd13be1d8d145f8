package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** A context element that sets a thread-local state while a coroutine runs on a thread. */
typealias AttributeMarker<S> = ThreadContextElement<S>

/**
 * The thread states a coroutine's [context] set up, so they can be restored afterwards: the
 * state each element gave is in [values], the element itself at the same index in [markers];
 * [count] is how many are stored.
 */
class ArrayAccumulator(val context: CoroutineContext, size: Int) {
    val values: Array<Any?> = arrayOfNulls(size)
    val markers: Array<ThreadContextElement<*>?> = arrayOfNulls(size)
    var count: Int = 0
}
