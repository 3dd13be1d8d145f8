/*
 * Builds the e-mail screen as a vertical stack of toolbar, address field, confirm button and a
 * loader that starts hidden. Each confirm click emits an EmailChanged into eventS. The view's
 * owner then pushes an EmailViewState back through accept, which shows the loader and disables the
 * button while busy, writes the state's address and sets the field's error.
 */
package emailscreen

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.email.EmailChanged
import app.email.EmailViewState
import app.events.EventSubject
import app.navigation.subscribeWith
import app.support.clicks
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The e-mail screen: the address field and its confirm button. A confirm sends the typed address
 * (EmailChanged); the state (EmailViewState) shows the address, the busy loader and the last error.
 */
class EmailView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar = Toolbar(context)
    private val emailInput = EditText(context)
    private val confirmButton = Button(context)
    private val loader = ProgressBar(context)

    init {
        orientation = VERTICAL
        toolbar.setTitle(R.string.android_login_title)
        emailInput.setHint(R.string.glossary_email)
        emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        confirmButton.setText(R.string.button_confirm_button)
        loader.visibility = View.GONE
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(emailInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(confirmButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        confirmButton.clicks()
            .map { EmailChanged(emailInput.text.toString().trim()) }
            .subscribeWith(eventS)
    }

    override fun accept(value: Any?) {
        // A null state hides the loader, enables the button, clears the error and leaves the typed
        // text alone.
        val state = value as EmailViewState?
        loader.visibility = if (state?.isBusy == true) View.VISIBLE else View.GONE
        confirmButton.isEnabled = state?.isBusy != true
        // The typed text is kept while it equals the state's address.
        if (state?.email != null && state.email != emailInput.text.toString()) {
            emailInput.setText(state.email)
        }
        // An empty message counts as no error, so "" clears the field's error just as null does.
        emailInput.error = state?.errorMessage?.takeIf { it.isNotEmpty() }
    }
}
