package goal.screen

/** What the goal screen asks of the goal model (screen events that ask for a confirmation). */
sealed class GoalAction : ScreenEvent()

/** Set a new goal (the button under a completed goal): asks to confirm it. */
object GoalStepAction : GoalAction()

/** End the current goal (the goal dashboard's button): asks to confirm it. */
object GoalUpdateAction : GoalAction()
