package model

/** An element of a coroutine context. */
typealias Attribute = kotlin.coroutines.CoroutineContext.Element
