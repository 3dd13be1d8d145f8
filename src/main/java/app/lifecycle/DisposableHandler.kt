package app.lifecycle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the subscriptions of app-wide views (such as the company-unavailable dialog) for as long
 * as the app runs; [kind] tells the call sites apart.
 */
class DisposableHandler(val kind: Int) {

    fun handle(subscription: Disposable) {
        kept.add(subscription)
    }

    private companion object {
        val kept = CompositeDisposable()
    }
}
