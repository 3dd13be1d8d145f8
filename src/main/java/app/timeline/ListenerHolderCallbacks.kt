package app.timeline

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * The back callback that [ListenerHolder] stands for: enabled as the holder is, back finishes the
 * owner activity (as app.callbacks.ActivityBackCallback does).
 */
fun ListenerHolder.asBackCallback(): OnBackPressedCallback = object : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        (owner as? Activity)?.finish()
    }
}
