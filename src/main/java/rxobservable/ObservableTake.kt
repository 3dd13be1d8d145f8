// Readable name the DAO sources use for the Single that runs a coroutine block bound to its context:
// kotlinx.coroutines.rx2.rxSingle(context, block). The int is the restored class id of the merged original
// and selects nothing here.
package rxobservable

import io.reactivex.Single
import io.reactivex.SingleObserver
import kotlinx.coroutines.rx2.rxSingle
import rxbridge.ContextBlock

class ObservableTake<T : Any>(val id: Int, val source: ContextBlock<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        rxSingle(source.context) {
            source.block() ?: throw NoSuchElementException("The query returned no value")
        }.subscribe(observer)
    }
}
