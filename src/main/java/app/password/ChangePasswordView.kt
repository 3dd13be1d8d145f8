package app.password

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.events.EventSubject
import app.navigation.OptionalValue
import app.support.clicks
import app.support.inflate
import app.support.setUpWithTitle
import app.wiring.EventSink
import changepassword.EditPasswordIntent
import changepassword.SubmitPasswordIntent
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.DbAccount

/**
 * The change-password screen: the password is changed through a link that the server mails to the
 * account's email. The button first clears the last request's flag ([EditPasswordIntent]) and then
 * asks for the link ([SubmitPasswordIntent]).
 *
 * The state pairs the session's account and the last update result with the request flag (true
 * once a request was sent, until the next [EditPasswordIntent]); it is read by type, so nested
 * pairs and optional values are looked into.
 */
class ChangePasswordView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar

    private val descriptionText: TextView
    private val sendButton: Button

    init {
        orientation = VERTICAL
        inflate(R.layout.change_password_screen, true)
        toolbar = findViewById(R.id.toolbar)
        descriptionText = findViewById(R.id.changePasswordDescriptionText)
        sendButton = findViewById(R.id.changePasswordSendButton)
        toolbar.setUpWithTitle(R.string.android_change_password_title)
        sendButton.clicks()
            .flatMapIterable { listOf(EditPasswordIntent, SubmitPasswordIntent) }
            .subscribe(eventS)
    }

    override fun accept(value: Any?) {
        val parts = flatten(value)
        parts.filterIsInstance<DbAccount>().firstOrNull()?.let {
            descriptionText.text = context.getString(R.string.android_change_password_description, it.email)
        }
        // The request flag is the last Boolean of the state.
        val requested = parts.filterIsInstance<Boolean>().lastOrNull() ?: false
        sendButton.isEnabled = !requested
    }

    private fun flatten(value: Any?): List<Any> = when (value) {
        null -> emptyList()
        is Pair<*, *> -> flatten(value.first) + flatten(value.second)
        is Triple<*, *, *> -> flatten(value.first) + flatten(value.second) + flatten(value.third)
        is OptionalValue<*> -> flatten(value.value)
        else -> listOf(value)
    }
}
