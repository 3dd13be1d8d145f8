package hd

import android.view.ViewGroup
import com.tapadoo.alerter.Alert
import java.lang.ref.WeakReference

/**
 * The alert builder of the alert library under its restored short name: [Y] is the alert being
 * built, [Z] the window's decor view that the alert is shown in.
 */
class c_2(val kind: Int) {

    @JvmField
    var Y: Alert? = null

    companion object {
        /** Held weakly, so a finished activity's window is not kept alive. */
        @JvmField
        var Z: WeakReference<ViewGroup>? = null
    }
}
