// Readable name the DAO sources use for the Maybe that runs a coroutine block:
// kotlinx.coroutines.rx2.rxMaybe(context, block). The int is the restored class id of the merged original.
package rxmaybe

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import kotlinx.coroutines.rx2.rxMaybe
import rxbridge.ContextBlock

class MaybeFromBlock<T : Any>(val id: Int, val source: ContextBlock<T>) : Maybe<T>() {
    override fun subscribeActual(observer: MaybeObserver<in T>) {
        rxMaybe(source.context) { source.block() }.subscribe(observer)
    }
}
