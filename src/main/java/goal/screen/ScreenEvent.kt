package goal.screen

/**
 * The events of the goal screen: its buttons, pull to refresh and the answers of its dialogs.
 */
sealed class ScreenEvent

/** The no-goal view's set goal button was tapped. */
object SetGoalClicked : ScreenEvent()

/** The set new goal button under a goal was tapped. */
object SetNewGoalClicked : ScreenEvent()

/** The goal dashboard's back button was tapped. */
object BackClicked : ScreenEvent()

/** The goal list was pulled to refresh. */
object Refresh : ScreenEvent()
