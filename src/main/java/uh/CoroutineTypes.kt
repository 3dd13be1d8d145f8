// Restored short name of kotlin.coroutines.CoroutineContext, as the sources use it.
package uh

typealias h = kotlin.coroutines.CoroutineContext
