package ui

import analytics.ScreenLogging
import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/** Logs the events of [view] through [logger] while this screen lives; see [ScreenLogging.bind]. */
fun LifecycleOwner.bindLogger(view: EventSink, logger: EventLogger, toLogEvent: (Any?) -> NavigationAction?) =
    ScreenLogging.bind(this, view, logger, toLogEvent)

object ScreenEventLogging {
    /** Logs the events of [view] through [logger] while [owner] lives; see [ScreenLogging.bind]. */
    @JvmStatic
    fun logEvents(owner: LifecycleOwner, view: EventSink, logger: EventLogger, toLogEvent: (Any?) -> NavigationAction?) =
        ScreenLogging.bind(owner, view, logger, toLogEvent)
}
