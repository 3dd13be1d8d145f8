package ha

import android.view.View
import android.view.ViewGroup
import com.tapadoo.alerter.Alert
import com.tapadoo.alerter.SwipeDismissTouchListener

/** What swiping an alert away does: the alert can always be dismissed, and leaves its window. */
class g_2(private val alert: Alert) : SwipeDismissTouchListener.DismissCallbacks {

    override fun canDismiss(): Boolean = true

    override fun onDismiss(view: View) {
        (alert.parent as? ViewGroup)?.removeView(alert)
    }
}
