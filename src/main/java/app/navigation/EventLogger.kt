package app.navigation

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics sink of one screen: each [NavigationAction] logged here goes to Firebase Analytics
 * as an event named by the action, with the action's params and the screen's activity class.
 *
 * The wiring hands one out per activity (AppProviders.eventLogger: `(Activity) -> EventLogger`);
 * the screen-logging binders (analytics.ScreenLogging.bind, app.support.logScreenEvents) map the
 * view's events through [toLogEvent] and log what comes out.
 */
class EventLogger(
    private val activity: Activity,
    private val analytics: FirebaseAnalytics,
) {

    fun log(event: NavigationAction) {
        val params = Bundle()
        for ((key, value) in event.params) {
            val name = key.toString()
            when (value) {
                null -> Unit
                is String -> params.putString(name, value)
                is Int -> params.putLong(name, value.toLong())
                is Long -> params.putLong(name, value)
                is Double -> params.putDouble(name, value)
                is Float -> params.putDouble(name, value.toDouble())
                is Boolean -> params.putLong(name, if (value) 1L else 0L)
                else -> params.putString(name, value.toString())
            }
        }
        // The event's own params win over the screen class.
        if (!params.containsKey(FirebaseAnalytics.Param.SCREEN_CLASS)) {
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        }
        analytics.logEvent(event.name, params)
    }

    companion object {
        /**
         * The log event of one view event: an event that already is a [NavigationAction] (the
         * named analytics events of app.navigation, e.g. "home_OpenSetGoalScreen") is logged as it
         * is; any other event is not logged.
         */
        fun toLogEvent(event: Any?): NavigationAction? = event as? NavigationAction
    }
}
