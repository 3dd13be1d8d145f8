/*
 * Turns home screen inputs into app events and derived values. Most top-level lambdas ignore their
 * argument and return a fixed AppEvent that either chooses a Screen or asks for a refresh. A few
 * pull one field out of loaded data. The ones near the end go the other way, turning UI events or
 * Unit into click values. AppEventMapper dispatches on its kind number to some of these mappers or
 * to inline logic, so one class can stand for many steps, and each case casts its input to the
 * type it expects.
 */
package app.home

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.GoalProgress
import com.talsatro.nortevan.data.GoalProgressData
import com.talsatro.nortevan.data.GoalStatus
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.data.HomeClubInfo
import com.talsatro.nortevan.data.Units
import e5.ClassesRefresh
import e5.PtRefresh
import app.classes.ui.GoalGaugeEvent
import app.classes.ui.GoalWizardEvent
import app.classes.ui.PtEvent
import app.classes.ui.UpcomingPtEvent
import app.navigation.OptionalValue
import app.navigation.formatGoalTarget
import app.refresh.RefreshAll
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbClub
import home.HomeItemSelected

internal val perfectScoreClickToEvent = { _: PerfectScoreClicked ->
    AppEvent.User.ChooseScreen(Screen.PERFECT_SCORE)
}

internal val notificationsClickToEvent = { _: NotificationsClicked ->
    AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS)
}

internal val classesRatingClickToEvent = { _: ClassesRatingClicked ->
    AppEvent.User.ChooseScreen(Screen.CLASSES_RATING)
}

internal val goalClickToEvent = { _: GoalClicked ->
    AppEvent.User.ChooseScreen(Screen.GOAL)
}

internal val goalWizardClickToEvent = { _: GoalWizardClicked ->
    AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD)
}

internal val alarmSettingsClickToEvent = { _: AlarmSettingsClicked ->
    AppEvent.User.ShowAlarmSettings
}

internal val classesRefreshToEvent = { _: ClassesRefreshRequested ->
    AppEvent.User.Refresh(ClassesRefresh)
}

internal val referralsClickToEvent = { _: ReferralsClicked ->
    AppEvent.User.ChooseScreen(Screen.REFERRALS)
}

/**
 * Builds the gauge data for the current goal, or an empty OptionalValue when there is no goal; the
 * pair's Units go only to formatGoalTarget.
 */
internal val goalProgressData = { (optionalGoal, units): Pair<OptionalValue<GoalWithProgresses>, Units> ->
    val goalWithProgresses = optionalGoal.value
    val data = if (goalWithProgresses != null) {
        val isCompleted = goalWithProgresses.goal.status == GoalStatus.Completed
        val targetValue = goalWithProgresses.goal.targetValue
        // Only the first progress entry counts; with no entries, activity is taken as 0.
        val progress: GoalProgress? = goalWithProgresses.progresses.firstOrNull()
        val activityValue = progress?.activityValue ?: 0
        // The percent is truncated and not capped: activity 5 of target 20 gives 5 * 100.0 / 20 =
        // 25.0, so 25, and 30 of 20 gives 150. A goal with status Completed gets 0 whatever its
        // activity.
        val percent = if (!isCompleted) (activityValue * 100.0 / targetValue).toInt() else 0
        // The target text is the formatted goal target followed by a space and a fixed character
        // suffix.
        val target = formatGoalTarget(
            goalWithProgresses.goal.targetActivityGoal,
            goalWithProgresses.goal.activityType,
            targetValue,
            7,
            units
        ) + " \uD83D\uDCAA"
        GoalProgressData(percent, goalWithProgresses.goal.name, target)
    } else {
        null
    }
    OptionalValue(data)
}

internal val ptTrainersClickToEvent = { _: PtTrainersClicked ->
    AppEvent.User.ChooseScreen(Screen.PT_TRAINERS)
}

internal val ptBookedTrainingsClickToEvent = { _: PtBookedTrainingsClicked ->
    AppEvent.User.ChooseScreen(Screen.PT_BOOKED_TRAININGS)
}

internal val inAppUpdateValidationToEvent = { _: InAppUpdateValidationRequested ->
    AppEvent.System.InAppUpdate.ValidateUpdateRequest
}

internal val inAppUpdateFailureToEvent = { _: InAppUpdateFailure ->
    AppEvent.System.InAppUpdate.InAppUpdateFailed
}

internal val bannerClickToEvent = { _: BannerClicked ->
    AppEvent.User.OpenBanner
}

internal val ptRefreshToEvent = { _: PtRefreshRequested ->
    AppEvent.User.Refresh(PtRefresh)
}

internal val checkInScanQrCodeClickToEvent = { _: CheckInScanQrCodeClicked ->
    AppEvent.User.ChooseScreen(Screen.CHECK_IN_SCAN_QR_CODE)
}

/**
 * The Boolean is ignored, so true and false lead to the same settings update event.
 */
internal val torraVioDialogToEvent = { _: Boolean ->
    AppEvent.User.Settings.UpdateTorraVioDialogSettings
}

/**
 * Only the club id is passed on to the club details event.
 */
internal val homeClubClickToEvent = { info: HomeClubInfo ->
    AppEvent.User.Clubs.ChooseClubDetails(info.id)
}

/**
 * An empty banner gives an empty value.
 */
internal val bannerPhotoUrl = { banner: OptionalValue<DbBanner> ->
    OptionalValue(banner.value?.photoUrl)
}

/**
 * Empty settings count as inactive.
 */
internal val isTorraVioActive = { settings: OptionalValue<DbAccountNotificationsSettings> ->
    settings.value != null && settings.value.isTorraVioActive
}

internal val findMembershipCompaniesClickToEvent = { _: FindMembershipCompaniesClicked ->
    AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_COMPANIES)
}

/**
 * The mappers from here on turn UI events and Unit signals into click values, most of which are
 * inputs of the mappers above.
 */
internal val goalWizardEventToClick = { _: GoalWizardEvent -> GoalWizardClicked }

internal val goalGaugeEventToClick = { _: GoalGaugeEvent -> GoalClicked }

internal val ptEventToClick = { _: PtEvent -> PtTrainersClicked }

/**
 * Unlike its neighbours, this keeps data from the event by passing its item on.
 */
internal val upcomingPtEventToClick = { event: UpcomingPtEvent -> PtBookedTrainingsClicked(event.item) }

internal val unitToBannerClicked = { _: Unit -> BannerClicked }

internal val unitToFindMembershipCompaniesClicked = { _: Unit -> FindMembershipCompaniesClicked }

/**
 * The rating click made here always carries 0L.
 */
internal val unitToClassesRatingClicked = { _: Unit -> ClassesRatingClicked(0L) }

internal val unitToButtonClicked = { _: Unit -> ButtonClicked }

internal val unitToPerfectScoreClicked = { _: Unit -> PerfectScoreClicked }


/**
 * The home model's steps (HomeModel), one case a call site ([kind]). A tap calls the mapper above at
 * its place in this file (0 perfectScoreClickToEvent ... 15 checkInScanQrCodeClickToEvent, 20
 * findMembershipCompaniesClickToEvent); the other cases read the home state's inputs.
 */
class AppEventMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * A kind outside the listed cases returns its input unchanged, as case 16 does. A cast that
     * does not fit the input throws ClassCastException rather than falling through.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> perfectScoreClickToEvent(input as PerfectScoreClicked)
        1 -> notificationsClickToEvent(input as NotificationsClicked)
        2 -> classesRatingClickToEvent(input as ClassesRatingClicked)
        3 -> goalClickToEvent(input as GoalClicked)
        4 -> goalWizardClickToEvent(input as GoalWizardClicked)
        6 -> classesRefreshToEvent(input as ClassesRefreshRequested)
        7 -> referralsClickToEvent(input as ReferralsClicked)
        9 -> ptTrainersClickToEvent(input as PtTrainersClicked)
        10 -> ptBookedTrainingsClickToEvent(input as PtBookedTrainingsClicked)
        11 -> inAppUpdateValidationToEvent(input as InAppUpdateValidationRequested)
        12 -> inAppUpdateFailureToEvent(input as InAppUpdateFailure)
        13 -> bannerClickToEvent(input as BannerClicked)
        14 -> ptRefreshToEvent(input as PtRefreshRequested)
        15 -> checkInScanQrCodeClickToEvent(input as CheckInScanQrCodeClicked)
        20 -> findMembershipCompaniesClickToEvent(input as FindMembershipCompaniesClicked)
        // A pull to refresh reloads everything.
        5 -> AppEvent.User.Refresh(RefreshAll)
        // (clubs, the details of the club chosen last): that club, empty while the list does not have it.
        8 -> {
            // The input must be a Pair, or the cast throws.
            val (clubs, selected) = input as Pair<*, *>
            // The id is null when the selection is empty or holds something other than
            // ClubDetails; a null id then matches only a club whose own id is null.
            val id = ((selected as? OptionalValue<*>)?.value as? ClubDetails)?.club?.id
            // Elements other than DbClub are skipped. For clubs with ids 1 and 2 and details of
            // club 2, the result holds the second club.
            OptionalValue((clubs as? List<*>)?.filterIsInstance<DbClub>()?.firstOrNull { it.id == id })
        }
        // While refreshing nothing else is asked for; the flag goes on as itself.
        16 -> input
        // (item selection, home items): the chosen item; an index out of range gives none.
        17 -> {
            val (selected, items) = input as Pair<*, *>
            // The selection must be a HomeItemSelected. getOrNull turns a negative position, or
            // one past the end such as 3 in a two-item list, into an empty value instead of
            // throwing.
            OptionalValue((items as? List<*>)?.getOrNull((selected as HomeItemSelected).position))
        }
        // The latest message, empty while there is none.
        18 -> input as? OptionalValue<*> ?: OptionalValue(input)
        // Whether the membership is active.
        19 -> input == true
        else -> input
    }
}
