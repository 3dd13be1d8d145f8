package notifications

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.NotificationItem

/** The notification models' small functions; [kind] selects one. */
class NotificationLambdas(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // The details: the chosen notification (an OptionalValue) paired with the notification
        // list; the list's copy is the newer one (it shows the notification as read).
        7 -> {
            val (selected, notifications) = input as Pair<*, *>
            val chosen = (selected as? OptionalValue<*>)?.value as NotificationItem?
            val current = (notifications as? List<*>)?.filterIsInstance<NotificationItem>()
                ?.firstOrNull { it.id == chosen?.id }
            OptionalValue(current ?: chosen)
        }
        // No other call site: the input is passed on unchanged.
        else -> input
    }
}
