package logging

import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/** The screen-logging binder as the activities call it; see app.support.logScreenEvents. */
object ScreenEventLogging {

    /** Logs the events of [view] through [logger] while [owner] lives. */
    @JvmStatic
    fun logScreenEvents(
        owner: LifecycleOwner,
        view: EventSink,
        logger: EventLogger,
        toLogEvent: (Any?) -> NavigationAction?,
    ) = app.support.logScreenEvents(owner, view, logger, toLogEvent)
}

/** Logs the events of [view] through [logger] while this activity or fragment lives. */
fun LifecycleOwner.logScreenEvents(
    view: EventSink,
    logger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = ScreenEventLogging.logScreenEvents(this, view, logger, toLogEvent)
