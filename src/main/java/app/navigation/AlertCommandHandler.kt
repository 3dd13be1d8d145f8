package app.navigation

import app.output.ShowAlert

class AlertCommandHandler {

    val subscriptions = io.reactivex.disposables.CompositeDisposable()

    /**
     * Does nothing when no activity is current; otherwise the subscription is kept in
     * subscriptions until the alert has been shown.
     */
    fun show(command: ShowAlert) {
        CurrentActivityHolder.currentActivity?.let { activity ->
            subscriptions.add(
                io.reactivex.Single.just(command)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<ShowAlert>() {
                        override fun onSuccess(t: ShowAlert) { subscriptions.delete(this); AlertDisplayAction(activity, 1)(t) }
                        override fun onError(e: Throwable) { subscriptions.delete(this); AlertDisplayAction(activity, 0)(e) }
                    })
            )
        }
    }
}
