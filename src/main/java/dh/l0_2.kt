// Restored short name of RxJava 2's ObservableFromIterable disposable.
package dh

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The subscription of an iterable source: [X] receives the items of [Y]; [Z] is set once disposed,
 * and [a0] when a fusing consumer polls the items instead of being sent them.
 */
@Suppress("UNCHECKED_CAST")
class l0_2(@JvmField val X: Observer<in Any>, iterator: Iterator<*>) : Disposable {
    /** The items, each checked for null by the caller before it is sent. */
    @JvmField
    val Y: Iterator<Any> = iterator as Iterator<Any>

    @JvmField
    var a0 = false

    @Volatile
    @JvmField
    var Z = false

    override fun dispose() {
        Z = true
    }

    override fun isDisposed(): Boolean = Z
}
