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
                ka.tf_2.a(
                    io.reactivex.Single.just(command)
                        .i(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .e(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                    AlertDisplayAction(activity, 0),
                    AlertDisplayAction(activity, 1)
                )
            )
        }
    }
}
