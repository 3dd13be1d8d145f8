package viewtools

import analytics.ScreenLogging
import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/** The screen-logging binder as the detail screens call it. */
object ScreenEventLogging {
    /** Logs the events of [view] through [logger] while [owner] lives; see [ScreenLogging.bind]. */
    @JvmStatic
    fun bind(owner: LifecycleOwner, view: EventSink, logger: EventLogger, toLogEvent: (Any?) -> NavigationAction?) =
        ScreenLogging.bind(owner, view, logger, toLogEvent)
}
