package util

import app.navigation.EventLogger
import app.navigation.NavigationAction

/** The log event of a view event, as EventLogger's companion gives it. */
fun EventLogger.Companion.toLogEvent(event: Any?): NavigationAction? = EventLogger.toLogEvent(event)
