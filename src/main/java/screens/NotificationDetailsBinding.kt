package screens

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.navigation.OptionalValue
import app.support.inflateLayout
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.NotificationItem
import events.EventStream
import events.EventSubject

/**
 * The notification details screen: the chosen notification's title, time since sending and
 * content. Its state is the chosen notification (an OptionalValue of a NotificationItem, empty
 * while none is chosen); it sends no events.
 */
class NotificationDetailsBinding(context: Context) : LinearLayout(context), EventSink {

    override val eventS: EventStream = EventSubject()

    init {
        orientation = VERTICAL
        inflateLayout(R.layout.notification_details_screen, true)
    }

    val toolbar: Toolbar = findViewById(R.id.toolbar)
    private val title: TextView = findViewById(R.id.notificationTitle)
    private val date: TextView = findViewById(R.id.notificationDate)
    private val content: TextView = findViewById(R.id.notificationContent)

    init {
        toolbar.setTitle(R.string.android_notifications_title)
    }

    override fun accept(state: Any?) {
        val notification = when (state) {
            is OptionalValue<*> -> state.value
            else -> state
        } as NotificationItem?
        title.text = notification?.title
        date.text = notification?.sentDate
        content.text = notification?.content
    }
}
