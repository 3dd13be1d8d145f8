package goal.screen

/** What the goal screen asks of the goal model. */
sealed class GoalAction

/** Refresh the goal and its progress. */
object GoalStepAction : GoalAction()

/** End the current goal. */
object GoalUpdateAction : GoalAction()
