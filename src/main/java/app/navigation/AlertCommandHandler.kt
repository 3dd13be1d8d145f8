package app.navigation

import app.output.ShowAlert

class AlertCommandHandler {

    val subscriptions = sg.a_2(0)

    /**
     * Does nothing when no activity is current; otherwise the subscription is kept in
     * subscriptions.
     */
    fun show(command: ShowAlert) {
        CurrentActivityHolder.currentActivity?.let { activity ->
            subscriptions.b(
                ka.tf_2.a(
                    pg.p_2.d(command)
                        .i(rg.b_2.a())
                        .e(rg.b_2.a()),
                    AlertDisplayAction(activity, 0),
                    AlertDisplayAction(activity, 1)
                )
            )
        }
    }
}
