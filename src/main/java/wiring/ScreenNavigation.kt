package wiring

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Back navigation of one activity: handlers added here see each back press (system or toolbar up)
 * through the activity's back dispatcher; one that returns false lets the press go on to the
 * activity's default, which finishes it.
 */
class ScreenNavigation(private val activity: AppCompatActivity) {

    fun addHandler(handler: BackPressHandler) {
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handler.onBackPressed()) {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    /** Sends a back press through the dispatcher, so registered handlers run first. */
    fun back() = activity.onBackPressedDispatcher.onBackPressed()
}

/** A screen with nothing of its own to close on back: the activity finishes. */
fun AppCompatActivity.finishOnBack(): Boolean {
    finish()
    return true
}
