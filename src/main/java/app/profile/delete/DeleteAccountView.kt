package app.profile.delete

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.events.EventSubject
import app.navigation.subscribeWith
import app.support.clicks
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.appmodel.AppEvent

/**
 * The account deletion screen: what deleting the account means and the button that confirms it.
 * A confirm asks the app to delete the account (AppEvent.User.Auth.RequestAccountDelete); the
 * state is whether that request runs (a Boolean), which shows the loader and holds the button.
 */
class DeleteAccountView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar = Toolbar(context)
    private val message = TextView(context)
    private val deleteButton = Button(context)
    private val loader = ProgressBar(context)

    init {
        orientation = VERTICAL
        toolbar.setTitle(R.string.android_delete_account_dialog_title)
        message.setText(R.string.android_delete_account_dialog_message)
        deleteButton.setText(R.string.android_delete_account_dialog_confirm_button)
        loader.visibility = View.GONE
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(deleteButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        deleteButton.clicks()
            .map { AppEvent.User.Auth.RequestAccountDelete }
            .subscribeWith(eventS)
    }

    override fun accept(value: Any?) {
        val isBusy = value as Boolean? ?: false
        loader.visibility = if (isBusy) View.VISIBLE else View.GONE
        deleteButton.isEnabled = !isBusy
    }
}
