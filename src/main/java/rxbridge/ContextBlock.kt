// Readable name the DAO sources use for a coroutine block bound to its context, the source of the
// Maybe/Observable built with kotlinx-coroutines-rx2 (rxMaybe / rxObservable). The int is the restored
// class id of the merged original and selects nothing here.
package rxbridge

import kotlin.coroutines.CoroutineContext

class ContextBlock<T>(
    val id: Int,
    val context: CoroutineContext,
    val block: suspend () -> T?,
)
