package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Enabled from creation, so back (system or toolbar, sent through the dispatcher) finishes
 * [activity].
 */
class BackHandler(private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
