// Restored short name of an observer that passes everything on to another one (merged; [kind] 0
// is the tab selection stream's).
package dh

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class m0_2(val kind: Int, private val downstream: Observer<in Any>) : Observer<Any> {

    override fun onSubscribe(d: Disposable) = downstream.onSubscribe(d)

    override fun onNext(value: Any) = downstream.onNext(value)

    override fun onError(e: Throwable) = downstream.onError(e)

    override fun onComplete() = downstream.onComplete()
}
