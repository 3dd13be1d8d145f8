package confirmemail

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.events.EventSubject
import app.membership.confirm.AccountHolder
import app.membership.confirm.ConfirmEmailSecondaryAction
import app.membership.confirm.JsonNullMode
import app.navigation.subscribeWith
import app.support.clicks
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable

/**
 * The confirm-e-mail screen of the membership search: the user confirms the address through the
 * link sent to it. Continue (AccountHolder), open the e-mail app (JsonNullMode) and resend the
 * link (ConfirmEmailSecondaryAction) go to the model as events.
 */
class FindMembershipConfirmEmailView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    private val title = TextView(context)
    private val continueButton = Button(context)
    private val openEmailAppButton = Button(context)
    private val resendButton = Button(context)

    init {
        orientation = VERTICAL
        title.setText(R.string.android_membership_bar_confirm_email)
        continueButton.setText(R.string.button_confirm_button)
        openEmailAppButton.setText(R.string.button_reset_password_success_open_mail_app)
        resendButton.setText(R.string.button_resend_password_resend_button)
        listOf(title, continueButton, openEmailAppButton, resendButton).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        Observable.merge(
            continueButton.clicks().map { AccountHolder },
            openEmailAppButton.clicks().map { JsonNullMode },
            resendButton.clicks().map { ConfirmEmailSecondaryAction }
        ).subscribeWith(eventS)
    }

    /** The buttons work once the model has given a state (the account is loaded). */
    override fun accept(value: Any?) {
        val loaded = value != null
        continueButton.isEnabled = loaded
        resendButton.isEnabled = loaded
    }
}
