package observers

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * Combines each value of a stream with the latest value of another: it holds that latest value
 * itself; [upstream] and [other] hold the two subscriptions, [downstream] gets the results.
 */
class LatestFromObserver(@JvmField val downstream: Observer<Any?>) : AtomicReference<Any?>() {
    @JvmField
    val upstream: AtomicReference<Disposable> = AtomicReference()

    @JvmField
    val other: AtomicReference<Disposable> = AtomicReference()
}
