// Restored short name of RxJava 2's ObservableFromArray disposable.
package dh

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The subscription of an array source: [X] receives the items of [items]; [b0] is set once
 * disposed, and [a0] when a fusing consumer polls the items instead of being sent them.
 */
class k0_2(@JvmField val X: Observer<in Any>, @JvmField val items: Array<Any?>) : Disposable {
    @JvmField
    var a0 = false

    @Volatile
    @JvmField
    var b0 = false

    override fun dispose() {
        b0 = true
    }

    override fun isDisposed(): Boolean = b0
}
