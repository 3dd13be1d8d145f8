package support

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import binding.ModelBinder
import io.reactivex.functions.Consumer
import java.lang.reflect.InvocationTargetException

/**
 * How a screen's activity binds its view, for the life of the activity:
 * - `bind(activity, model, view)`: the view draws the model's states and sends its events to the
 *   model ([ModelBinder.bind]);
 * - `bind(activity, view, logger, toLogEvent)`: the view's events are logged, each turned into a
 *   log event by `toLogEvent` (events it turns into null are not logged);
 * - `bindBottomNavigation(activity, bar)`: the bottom bar is bound to the bottom bar's model.
 */
object ScreenBinder {

    /**
     * The bottom bar's model (the hub of `BottomBarModel`), shared by every screen that shows the
     * bar. Set by the wiring before a screen with a bottom bar opens.
     */
    lateinit var bottomBarHub: Lazy<EventHub>

    fun bind(activity: LifecycleOwner, model: EventHub, view: Any) {
        ModelBinder.bind(activity, model, view)
    }

    /**
     * Logs the events of [view] through [logger], each turned into a log event by [toLogEvent].
     * The logger is a [Consumer] or a function of the log event, or has a one-argument `log`.
     */
    fun <E> bind(activity: LifecycleOwner, view: Any, logger: Any, toLogEvent: (E) -> Any?) {
        val events = ModelBinder.viewEvents(view) ?: return
        val log = logSink(logger)
        val subscription = events.subscribe { event ->
            @Suppress("UNCHECKED_CAST")
            toLogEvent(event as E)?.let(log)
        }
        ModelBinder.disposeOnDestroy(activity, subscription)
    }

    fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) {
        check(::bottomBarHub.isInitialized) { "the bottom bar's model is not set (ScreenBinder.bottomBarHub)" }
        ModelBinder.bind(activity, bottomBarHub.value, bottomNavigation)
    }

    private fun logSink(logger: Any): (Any) -> Unit {
        if (logger is Consumer<*>) {
            @Suppress("UNCHECKED_CAST")
            val consumer = logger as Consumer<Any>
            return { consumer.accept(it) }
        }
        if (logger is Function1<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val function = logger as (Any) -> Any?
            return { function(it) }
        }
        val method = logger.javaClass.methods.firstOrNull { it.name == "log" && it.parameterCount == 1 }
            ?: throw IllegalArgumentException("${logger.javaClass.name} cannot take log events")
        return {
            try {
                method.invoke(logger, it)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
