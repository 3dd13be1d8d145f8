package app.support

import analytics.ScreenLogging
import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/**
 * Logs the events of [events] through [eventLogger] while [lifecycleOwner] lives; see
 * [ScreenLogging.bind].
 */
fun logScreenEvents(
    lifecycleOwner: LifecycleOwner,
    events: EventSink,
    eventLogger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = ScreenLogging.bind(lifecycleOwner, events, eventLogger, toLogEvent)
