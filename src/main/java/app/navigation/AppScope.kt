package app.navigation

import io.reactivex.disposables.CompositeDisposable

/**
 * Subscriptions that live as long as the application: what is added here is never disposed with a
 * screen (the permission dialogs' answers, ActivityDialogRunnable).
 */
object AppScope {
    @JvmField
    val disposables = CompositeDisposable()
}
