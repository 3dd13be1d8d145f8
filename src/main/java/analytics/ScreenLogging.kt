package analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink
import io.reactivex.disposables.Disposable

/**
 * Logs a screen's view events for as long as its activity lives.
 */
object ScreenLogging {

    /**
     * Each event of [view] goes through [toLogEvent]; the events it turns into a
     * [NavigationAction] go to [logger], the others are dropped. The subscription ends when
     * [owner] is destroyed.
     */
    fun bind(
        owner: LifecycleOwner,
        view: EventSink,
        logger: EventLogger,
        toLogEvent: (Any?) -> NavigationAction?,
    ) {
        val subscription: Disposable = view.eventS.subscribe { event ->
            toLogEvent(event)?.let(logger::log)
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                subscription.dispose()
            }
        })
    }
}
