// Readable name the DAO sources use for the Maybe that runs a coroutine block:
// kotlinx.coroutines.rx2.rxMaybe(context, block). The int is the restored class id of the merged original.
package bh

import bf.OnSubscribeCallback
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import kotlinx.coroutines.rx2.rxMaybe

class CreatedMaybe<T : Any>(val id: Int, val source: OnSubscribeCallback<T>) : Maybe<T>() {
    override fun subscribeActual(observer: MaybeObserver<in T>) {
        rxMaybe(source.context) { source.block() }.subscribe(observer)
    }
}
