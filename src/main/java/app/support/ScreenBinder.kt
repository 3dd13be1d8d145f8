package app.support

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub

/** How a screen's activity binds its view, under the names these screens use (see [support.ScreenBinder]). */
object ScreenBinder {

    fun bind(activity: LifecycleOwner, model: EventHub, view: Any) =
        support.ScreenBinder.bind(activity, model, view)

    /** Logs the events of [view] through [logger], each turned into a log event by [toLogEvent]. */
    fun <E> bind(activity: LifecycleOwner, view: Any, logger: Any, toLogEvent: (E) -> Any?) =
        support.ScreenBinder.bind(activity, view, logger, toLogEvent)

    fun <E> bindEvents(activity: LifecycleOwner, view: Any, logger: Any, toLogEvent: (E) -> Any?) =
        support.ScreenBinder.bind(activity, view, logger, toLogEvent)

    fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
        support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)
}
