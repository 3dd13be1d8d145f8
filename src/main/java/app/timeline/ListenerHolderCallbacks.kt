package app.timeline

import android.app.Activity
import android.view.ViewGroup
import app.resetpassword2.ResetPasswordSuccessAction
import app.wiring.EventStreamOwner
import io.reactivex.functions.Consumer
import androidx.activity.OnBackPressedCallback

/**
 * The back callback that [ListenerHolder] stands for: enabled as the holder is, back finishes the
 * owner activity (as app.callbacks.ActivityBackCallback does); the reset mail screen's goes to the login.
 */
fun ListenerHolder.asBackCallback(): OnBackPressedCallback = object : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // The reset mail screen (kind 11) tells its model, which goes back to the login.
        val screen = (owner as? Activity)?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        @Suppress("UNCHECKED_CAST")
        if (kind == 11 && screen is EventStreamOwner) (screen.eventS as Consumer<Any>).accept(ResetPasswordSuccessAction)
        else (owner as? Activity)?.finish()
    }
}
