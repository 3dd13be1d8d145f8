package analytics

import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink

/** Screen event logging under the name the home screens use; see [ScreenLogging.bind]. */
object ScreenAnalytics {
    fun bindAnalytics(
        owner: LifecycleOwner,
        view: EventSink,
        logger: EventLogger,
        toLogEvent: (Any?) -> NavigationAction?,
    ) = ScreenLogging.bind(owner, view, logger, toLogEvent)
}
