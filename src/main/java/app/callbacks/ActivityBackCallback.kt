package app.callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Enabled from creation, so back (system or toolbar, sent through the dispatcher) finishes
 * [activity]. [kind] is the selector of the merged back callbacks; the goal screen passes 3.
 */
class ActivityBackCallback(private val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
