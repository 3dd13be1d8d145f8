package app.nopassword

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.events.EventSubject
import app.support.clicks
import app.support.inflate
import app.support.setUpWithTitle
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The screen of an account that has no password yet: it shows the email and offers to send a
 * login link to it ([SendLoginLink]) or to go back to the email step ([GoBack]).
 */
class NoPasswordView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar

    private val emailText: TextView
    private val descriptionText: TextView
    private val errorText: TextView
    private val registrationText: TextView

    /** The email of the last state; the link goes to it. */
    private var email: String? = null

    init {
        orientation = VERTICAL
        inflate(R.layout.no_password_screen, true)
        toolbar = findViewById(R.id.toolbar)
        emailText = findViewById(R.id.noPasswordEmailText)
        descriptionText = findViewById(R.id.noPasswordDescriptionText)
        errorText = findViewById(R.id.noPasswordErrorText)
        registrationText = findViewById(R.id.noPasswordRegistrationText)
        toolbar.setUpWithTitle(R.string.android_login_title)

        // Clicks before the first state (no email yet) send nothing.
        findViewById<Button>(R.id.noPasswordSendLinkButton).clicks()
            .filter { email != null }
            .map { SendLoginLink(email!!) }
            .subscribe(eventS)
        findViewById<Button>(R.id.noPasswordBackButton).clicks()
            .map { GoBack }
            .subscribe(eventS)
    }

    override fun accept(value: Any?) {
        val state = value as NoPasswordState? ?: return
        email = state.email
        emailText.text = state.email
        descriptionText.setText(
            if (state.temporaryPassword) R.string.android_no_password_temporary_description
            else R.string.android_no_password_description
        )
        errorText.text = state.error
        errorText.visibility = if (state.error == null) View.GONE else View.VISIBLE
        // Null when registration is not offered.
        registrationText.text = state.registrationText
        registrationText.visibility = if (state.registrationText == null) View.GONE else View.VISIBLE
    }
}
