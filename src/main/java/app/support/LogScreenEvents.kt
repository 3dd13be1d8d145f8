package app.support

import analytics.ScreenLogging
import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/**
 * Logs the events of [view] through [logger] while [owner] lives; see [ScreenLogging.bind].
 */
fun logScreenEvents(
    owner: LifecycleOwner,
    view: EventSink,
    logger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = ScreenLogging.bind(owner, view, logger, toLogEvent)
