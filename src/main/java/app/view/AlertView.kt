package app.view

import android.view.ViewGroup

/** The alert banner (the Alerter library's alert view). */
typealias AlertView = com.tapadoo.alerter.Alert

/** Runs after an alert finished hiding: kind 0 takes the alert out of its parent. */
class AlertHideRunnable(val alert: AlertView, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (alert.parent as? ViewGroup)?.removeView(alert)
        }
    }
}
