package app.goalsteps

import app.home.UserEventMapper
import app.navigation.OptionalValue
import app.refresh.GoalRefreshSource
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.profile.goal.Goal
import goal.screen.DialogAnswer
import io.reactivex.functions.BiFunction

/**
 * The goal screen's mappings: cases 13 to 22 (the confirmation a step or an update asks for,
 * refreshing, and ending the goal once confirmed) that the goal model uses. The one-argument cases
 * are the merged [UserEventMapper]'s, read against what the goal model hands them; 16 and 19 also
 * take the latest goal.
 */
class GoalStepLambdas(val kind: Int) : (Any) -> Any?, BiFunction<Any, Any, OptionalValue<Any>> {

    private val mapper = UserEventMapper(kind)

    override fun invoke(input: Any): Any? = when (kind) {
        // Goal actions are the answers to the confirmation shown: all of them pass.
        18 -> if (input is DialogAnswer) mapper(input) else true
        // A goal action paired with the confirmation it answers: the confirmation decides.
        20 -> if (input is Pair<*, *>) input.second == Goal.Confirmation.SET_GOAL else mapper(input)
        21 -> if (input is Pair<*, *>) input.second == Goal.Confirmation.END_GOAL else mapper(input)
        // The goal screen's navigations: setting a first goal opens the wizard, the others refresh.
        17 -> if (input === goal.screen.SetGoalClicked) AppEvent.User.ChooseScreen(com.talsatro.nortevan.appmodel.navigation.Screen.GOAL_WIZARD) else mapper(input)
        else -> mapper(input)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(event: Any, goal: Any): OptionalValue<Any> = when (kind) {
        // The confirmation a step or an update asks for, read when the latest goal is known.
        16 -> event as OptionalValue<Any>
        // A step refreshes the goal and its progress.
        19 -> OptionalValue(AppEvent.User.Refresh(GoalRefreshSource))
        else -> throw IllegalArgumentException("No two-argument goal mapping $kind")
    }
}
