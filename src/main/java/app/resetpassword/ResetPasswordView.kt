/*
 * Builds the reset password screen from its layout and works in two directions. Submit taps go out
 * on eventS as EmailProvided events, and accept renders a ResetPasswordState onto the loader, the
 * email field and its error. binding is set in init, so it exists before any accept call.
 */
package app.resetpassword

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import app.databinding.ResetPasswordScreenBinding
import app.events.EventSubject
import app.navigation.subscribeWith
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.withLatestFrom
import app.support.changes
import app.support.clicks
import app.support.inflate
import app.support.setUpWithTitle
import app.wiring.EventSink
import java.util.concurrent.TimeUnit

class ResetPasswordView @JvmOverloads constructor(context: Context) : ConstraintLayout(context, null, 0), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar get() = binding.toolbar

    val binding: ResetPasswordScreenBinding

    init {
        inflate(R.layout.reset_password_screen, true)
        // bind looks up the child views inside this view, so the inflate call must run first.
        binding = ResetPasswordScreenBinding.bind(this)
        binding.toolbar.setUpWithTitle(R.string.android_reset_password_title)
        // withLatestFrom drops taps made before the email change stream has emitted, and the map
        // ignores the paired text and rereads the field. Debounce keeps only the last tap of a
        // burst: taps at 0, 100 and 250 ms give one event at 550 ms, on a computation thread.
        binding.submitButton
                .clicks()
                .withLatestFrom(binding.emailInput.changes().map(CharSequence::toString))
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { EmailProvided(binding.emailInput.text.toString()) }
                .subscribeWith(eventS)
    }

    /**
     * A null value hides the loader and clears the error but leaves the email as it is. A non-null
     * value of another type throws ClassCastException.
     */
    override fun accept(value: Any?) { val state = value as ResetPasswordState?
        binding.loader.roundLoader.visibility = if (state?.isInProgress == true) View.VISIBLE else View.GONE

        // The text is written only when it differs, so rendering the same state again leaves the
        // user's typing and cursor alone.
        if (state?.email != null && state.email != binding.emailInput.text.toString()) {
            binding.emailInput.setText(state.email)
        }

        binding.emailInput.error = state?.errorText
    }
}
