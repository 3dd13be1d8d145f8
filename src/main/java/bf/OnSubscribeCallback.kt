// Readable name the DAO sources use for a coroutine block bound to its context, run by bh.CreatedMaybe
// through kotlinx.coroutines.rx2.rxMaybe. The int is the restored class id of the merged original.
package bf

import kotlin.coroutines.CoroutineContext

class OnSubscribeCallback<T>(
    val id: Int,
    val context: CoroutineContext,
    val block: suspend () -> T?,
)
