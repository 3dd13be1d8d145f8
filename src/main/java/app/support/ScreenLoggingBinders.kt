package app.support

import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/** The screen-logging binder, under the package some activities name. */
typealias ScreenLogging = analytics.ScreenLogging

/** Logs the events of [view] through [logger] while this activity lives; see [ScreenLogging.bind]. */
fun LifecycleOwner.bindEventLogging(
    view: EventSink,
    logger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = analytics.ScreenLogging.bind(this, view, logger, toLogEvent)
