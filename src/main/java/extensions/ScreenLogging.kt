/*
 * Binds a screen's event sink to an event logger for the lifetime of a lifecycle owner; both
 * functions hand their four arguments unchanged to analytics.ScreenLogging.bind and return its
 * result.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/** Logs the events of [view] through [logger] while [owner] lives; see analytics.ScreenLogging. */
fun bindEventLogger(
    owner: LifecycleOwner,
    view: EventSink,
    logger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = analytics.ScreenLogging.bind(owner, view, logger, toLogEvent)

/**
 * The same binding as bindEventLogger, under another name.
 */
fun logEvents(
    owner: LifecycleOwner,
    view: EventSink,
    logger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = analytics.ScreenLogging.bind(owner, view, logger, toLogEvent)
