/*
 * Turns one input into the value picked by switchIndex: menu routes and items, optional goal
 * confirmations, goal and refresh app events, dialog answers, or a field of the input. Most
 * indices ignore the input, while those that cast it throw ClassCastException on another type.
 */
package app.home

import app.classes.ui.UpcomingClassEvent
import app.navigation.OptionalValue
import app.taldetra.ChangeQuery
import app.taldetra.SwitchOn
import app.refresh.GoalRefreshSource
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.profile.goal.Goal
import dialog.DialogEvent
import dialog.NotificationsEvent
import goal.screen.DialogAnswer
import goal.screen.GoalAction
import goal.screen.GoalStepAction
import goal.screen.GoalUpdateAction

/** Maps user events to menu routes, menu items and goal events; [switchIndex] selects the mapping. */
class UserEventMapper(val switchIndex: Int) : (Any) -> Any? {

  override fun invoke(input: Any): Any? = when (switchIndex) {
    0 -> MenuRoute.FEEDBACK
    1 -> MenuRoute.REFERRAL
    2 -> MenuRoute.TRAINERS
    3 -> MenuRoute.PROFILE
    4 -> MenuRoute.SHOP
    5 -> OpenMenuAction
    6 -> MenuRoute.CLUBS
    7 -> MenuRoute.NEWS
    8 -> MenuRoute.RATE
    9 -> MenuRoute.SETTINGS
    10 -> MenuRoute.HELP
    // Wraps the UpcomingClassEvent's value as a menu entry.
    11 -> MenuItem.Item((input as UpcomingClassEvent).value)
    12 -> MenuItem.Separator
    13 -> OptionalValue(Goal.Confirmation.SET_GOAL)
    14 -> OptionalValue(Goal.Confirmation.END_GOAL)
    15 -> OptionalValue<Goal.Confirmation>(null)
    16 -> (input as OptionalValue<*>).value
    17 -> AppEvent.User.Refresh(GoalRefreshSource)
    // True only for DialogConfirmed, so FunctionAdapter2.test can keep just confirmed answers.
    18 -> (input as DialogAnswer).dialogEvent == dialog.DialogConfirmed
    19 -> (input as OptionalValue<*>).get()
    // Plain equality, so input of any type gives false instead of throwing.
    20 -> input == Goal.Confirmation.SET_GOAL
    21 -> input == Goal.Confirmation.END_GOAL
    22 -> AppEvent.User.Goal.End((input as GoalWithProgresses).goal.id)
    // 23, 24: GoalAction is a sealed class, so what these gave cannot be read; input passes through.
    23, 24 -> input
    25 -> GoalStepAction
    26 -> DialogAnswer(input as DialogEvent)
    27 -> GoalUpdateAction
    // Unlisted indices, such as 29 or negative ones, read a SwitchOn's value for trainer details.
    28 -> (input as ChangeQuery).query
    else -> AppEvent.User.Trainers.PtChooseTrainerDetails((input as SwitchOn).value)
  }
}
