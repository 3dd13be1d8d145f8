package app.output

import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * How AppModel feeds the app model's outputs back into its events: 15 keeps the outputs that are
 * app events, 16 passes each on as one.
 */
class AppEventFunction(val kind: Int) : Predicate<Any>, Function<Any, AppEvent> {
    override fun test(output: Any): Boolean = output is AppEvent

    override fun apply(output: Any): AppEvent = output as AppEvent
}
