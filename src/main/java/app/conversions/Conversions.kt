package app.conversions

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.goal.Goal
import io.reactivex.functions.Function

/**
 * The screen models' conversions of their results into the actions they emit; [kind] picks the
 * call site: 29 (goal) turns the goal screen's results into app events.
 */
class Conversions(val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        29 -> when (value) {
            // A goal action that confirms setting a goal opens the goal wizard.
            is Pair<*, *> ->
                if (value.second == Goal.Confirmation.SET_GOAL) AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD) else value
            // The refresh a step event asks for.
            is OptionalValue<*> -> value.get() as Any
            else -> value
        }
        else -> throw IllegalArgumentException("No conversion $kind")
    }
}
