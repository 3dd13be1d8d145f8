package goal.screen

import app.goal.screen.GoalNavigationAction

/**
 * The events of the goal screen: its buttons, pull to refresh and the answers of its dialogs.
 */
sealed class ScreenEvent

/** The no-goal view's set goal button was tapped: it opens the goal wizard (a navigation of the goal screen). */
object SetGoalClicked : ScreenEvent(), GoalNavigationAction

/** The set new goal button under a goal was tapped: the model asks to confirm a new goal. */
typealias SetNewGoalClicked = GoalStepAction

/** The goal dashboard's button (end the goal) was tapped: the model asks to confirm the end. */
typealias BackClicked = GoalUpdateAction

/** The goal list was pulled to refresh. */
object Refresh : ScreenEvent(), GoalNavigationAction
