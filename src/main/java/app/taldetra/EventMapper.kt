/*
 * Turns one input into another value, with caseIndex fixed at construction choosing which
 * transformation runs. Some cases ignore the input and return a constant event or object. Others
 * cast the input to an expected type and derive lists, flags or events from it, throwing
 * ClassCastException if the input has the wrong type. Indices not covered by a branch, from 29 up,
 * fall to the registration check.
 */
package app.taldetra

import app.output.NameComparator

import androidx.room.v0_2

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.data.Trainer
import com.talsatro.nortevan.data.TrainerItem

import app.calendar.CalendarMonth
import app.calendar.CalendarPeriod
import app.calendar.CalendarWeek

import app.dispatch3.GoalWizardDataAction
import app.dispatch3.GoalWizardFlags
import app.dispatch3.GoalWizardState
import app.dispatch3.GoalWizardStepAction

import app.modules.ModuleItemSelected

import app.navigation.DynamicFeatureChecker
import app.navigation.TextFormats

import app.notifications.ChipAll
import app.notifications.ChipNone
import app.notifications.ChipSelected

import app.ordering.OrderingComparator

import app.registration.RegisterData

import app.resources.NotificationsResource

import app.wiring.AppProviders

class EventMapper(private val caseIndex: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (caseIndex) {
        0 -> AppEvent.User.ChooseScreen(Screen.PT_TRAINERS_FILTER, 6)
        // Keeps only trainers that have at least one skill and drops the wrapper, so an empty
        // input gives an empty list.
        1 -> (it as List<TrainerWithSkillsAndPosition>).filter { trainerWithSkills -> trainerWithSkills.skills.isNotEmpty() }.map(TrainerWithSkillsAndPosition::trainer)
        // Marks an item selected when its trainer id is in the set. Example: trainers 1 and 2 with
        // the set {2} mark only the second item.
        2 -> (it as Pair<List<Trainer>, Set<Long>>).let { (trainers, selectedTrainers) -> trainers.map { trainer -> TrainerItem(trainer.id, trainer.displayName, trainer.photoUrl, trainer.position, selectedTrainers.contains(trainer.id)) } }
        // sortedWith is stable, so the second sort by OrderingComparator is the primary key. The
        // earlier collator-based name order only breaks ties between trainers that compare equal
        // there.
        3 -> {
            val comparator = (AppProviders.getCollatorProvider() as v0_2).invoke() as Comparator<Any?>
            (it as List<Trainer>).sortedWith(NameComparator(comparator, 2)).sortedWith(OrderingComparator(9))
        }
        // Every club item starts with wasVisited set to false.
        4 -> (it as DbClub).let { club -> ClubItem(club.id, club.name, wasVisited = false) }
        5 -> AppEvent.User.PersonalTrainings.RefreshTrainer
        6 -> SwitchToggled((it as SwitchOn).value)
        7 -> ScreenNavigation
        8 -> ChangeQuery((it as CharSequence).toString())
        9 -> DisabledRouteState
        10 -> DynamicFeatureChecker.isEnabledIn(it as List<DynamicFeature>, DynamicFeature.CLASSES)
        11 -> DynamicFeatureChecker.isEnabledIn(it as List<DynamicFeature>, DynamicFeature.PERSONAL_TRAININGS)
        12 -> AppEvent.User.ChooseModule((it as ModuleItemSelected).module)
        // A count of zero or a negative count gives false.
        13 -> (it as Int) > 0
        14 -> AppEvent.User.Refresh(NotificationsResource)
        15 -> AppEvent.User.Notifications.ChooseNotificationDetails((it as ChipSelected).id)
        16 -> AppEvent.User.Notifications.MarkAllNotificationsAsRead
        17 -> ChipAll
        18 -> ChipNone
        19 -> AppEvent.User.Goal.Create(it as CreateGoalParam)
        20 -> (it as GoalWizardState).goalType != null
        // A DISTANCE goal with a club set keeps its other fields and clears only startDate and
        // clubId. Every other case, including DISTANCE without a club, resets to a fresh
        // GoalWizardState.
        21 -> (it as GoalWizardState).let { data ->
            val type = data.goalType
            when {
                type == GoalType.DISTANCE && data.clubId != null -> data.copy(startDate = null, clubId = null)
                type in listOf(GoalType.STEPS, GoalType.CALORIES, GoalType.CLUB_VISIT) -> GoalWizardState()
                else -> GoalWizardState()
            }
        }
        22 -> (it as GoalWizardState).goalType == null
        23 -> AppEvent.User.ChooseScreen(Screen.GOAL, 4)
        // Each flag marks a missing field. Example: title "Run", targetValue 0 and clubId null
        // give (false, true, true).
        24 -> (it as GoalWizardState).let { data -> GoalWizardFlags(data.title.isNullOrBlank(), !(data.targetValue != null && data.targetValue > 0), data.clubId == null) }
        25 -> AppEvent.User.ChooseScreen(Screen.INTEGRATIONS, 6)
        // This is true exactly when none of the three case-24 conditions hold.
        26 -> (it as GoalWizardState).let { data -> data.clubId != null && !data.title.isNullOrBlank() && data.targetValue != null && data.targetValue > 0 }
        // The when must be exhaustive, so week and month are the only CalendarPeriod values it
        // handles.
        27 -> when (it as CalendarPeriod) {
            CalendarWeek -> GoalWizardDataAction
            CalendarMonth -> GoalWizardStepAction
        }
        28 -> AppEvent.User.ShowTerms
        else -> (it as RegisterData).let { data ->
            AppProviders.getConfig()
            // The result is true only when the email passes and the password is long enough. The
            // getConfig result above is not used.
            TextFormats.isValidEmail(data.email) && TextFormats.isLongEnough(data.password)
        }
    }
}
