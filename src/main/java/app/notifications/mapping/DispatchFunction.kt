package app.notifications.mapping

import app.notifications.State
import com.talsatro.nortevan.data.NotificationItem
import io.reactivex.functions.Function3

/** The notification history's combiners; [kind] is the call site. */
class DispatchFunction(val kind: Int) : Function3<Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        // The screen state: the timed notifications, whether they load, and whether any is unread
        // (the "mark all as read" button shows then).
        16 -> State((t1 as List<*>).filterIsInstance<NotificationItem>(), t2 == true, t3 == true)
        else -> throw IllegalArgumentException("DispatchFunction: no case $kind")
    }
}
