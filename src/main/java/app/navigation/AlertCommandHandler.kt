package app.navigation

import app.output.ShowAlert

class AlertCommandHandler {

    val subscriptions = io.reactivex.disposables.CompositeDisposable()

    /**
     * Does nothing when no activity is current; otherwise the subscription is kept in
     * subscriptions.
     */
    fun show(command: ShowAlert) {
        CurrentActivityHolder.currentActivity?.let { activity ->
            subscriptions.add(
                io.reactivex.Single.just(command)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ AlertDisplayAction(activity, 1)(it) }, { AlertDisplayAction(activity, 0)(it) })
            )
        }
    }
}
