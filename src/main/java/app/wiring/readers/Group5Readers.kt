package app.wiring.readers.g5

import app.navigation.OptionalValue
import app.output.AccountExtrasOutput
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.toGoalProgress
import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.ChangePasswordAppOutput
import app.output.ClubsExtrasOutput
import app.output.GoalAppOutput2
import app.output.HomeClubAppOutput
import app.output.IntegrationsAppOutput
import app.output.PerfectScoreAppOutput
import app.output.SettingsAppOutput
import com.talsatro.nortevan.data.DbFeatureSetting
import io.reactivex.Flowable
import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/*
 * The app state's streams under the names that the goal, settings, perfect score, privacy and
 * integrations models read them by. Each one is the stream of the part that holds that value.
 */

/**
 * The member's units (Units), under the name the settings, goal and goal wizard models read them
 * by: the units picker, the goal's distances and a new goal's target are in these units.
 */
val AppModelOutput.isConnected: Observable<Any> get() = unitsS

/** The signed-in member's account part. */
val AppModelOutput.session: AppModelAccount get() = account

/** The signed-in member's account. */
val AppModelAccount.user: Observable<*> get() = userAccountS

/** The current time (an Instant), which the goal screen counts the goal's days to. */
val AppModelOutput.currentUser: Observable<Instant> get() = locationSummaryS

/** The companies (DbCompany values) among which the goal screen finds the member's own. */
val AppModelOutput.bodyMeasurements: ClubsExtrasOutput get() = companies

/** All the membership companies. */
val ClubsExtrasOutput.values: Observable<*> get() = companiesListS

/** The company of the selected membership: an OptionalValue of its id, or of Unit when there is none. */
val AppModelAccount.profile: Flowable<OptionalValue<Any>> get() = homeCompanyS

/** A signal each time the password change succeeds (an OptionalValue, empty until the first success). */
val ChangePasswordAppOutput.updateResult: Observable<*>
    get() = changePasswordSuccessS.map<OptionalValue<Any>> { OptionalValue(it) }.startWith(OptionalValue<Any>(null))

/** Whether the password change runs. */
val ChangePasswordAppOutput.updateProgress: Observable<Boolean> get() = isBusyS

/** The member's current goal (an OptionalValue of the goal with its progresses). */
@Suppress("UNCHECKED_CAST")
val GoalAppOutput2.currentGoal: Observable<OptionalValue<Any>>
    get() = (activeGoalS as Observable<OptionalValue<*>>).map { stored ->
        // The goal screen reads the goal with its progresses in the screen's shape.
        OptionalValue<Any>((stored.value as com.talsatro.nortevan.data.DbGoalWithProgresses?)?.let {
            com.talsatro.nortevan.data.GoalWithProgresses(it.goal, it.progresses.map { progress -> progress.toGoalProgress() })
        })
    }

/** Whether the current goal is being ended: the goal screen shows its progress then. */
val GoalAppOutput2.goalProgress: Observable<*> get() = endGoalInProgressS

/** The perfect score levels. */
val PerfectScoreAppOutput.computedLevelsS: Observable<*> get() = levelsS

/** The score of the current month. */
val PerfectScoreAppOutput.currentMonthProgressS: Observable<*> get() = currentMonthScore

/** The home club's information. */
val HomeClubAppOutput.clubS: Observable<*> get() = homeClubInfoS

/** The stored notification settings. */
val SettingsAppOutput.notificationSettingsS: Observable<*> get() = notificationsSettingsS

/** The chosen tracking service with its activity configurations (an OptionalValue). */
@Suppress("UNCHECKED_CAST")
val IntegrationsAppOutput.integrationDetailsS: Observable<OptionalValue<Any>>
    get() = selectedTrackingServiceS as Observable<OptionalValue<Any>>

/** The terms of service the member still has to accept: their link, as the perfect score part holds it. */
val PerfectScoreAppOutput.termsOfServiceNeededS: Observable<*> get() = termsOfServiceLinkS

/**
 * Whether the network is available, as the perfect score model reads it (its state shows it next
 * to the busy flag).
 */
val AppModelOutput.sceneS: Observable<Any> get() = isOnlineS

/**
 * The current time as an Instant, from the app model's ten-minute clock (a local time of the
 * device's zone): the perfect score model reads it to count the days to the next level and to
 * decide when the calculation change dialog shows.
 */
val AppModelOutput.locationSummaryS: Observable<Instant>
    get() = nowS.map { (it as LocalDateTime).atZone(ZoneId.systemDefault()).toInstant() }

/** What the privacy settings model reads of the member: the features and the privacy settings. */
class MemberPrivacyOutput(
    /** The features available to the member (a list of DynamicFeature). */
    val memberS: Observable<*>,
    /** The member's privacy settings (AccountPrivacySettings) as stored. */
    val agreementsS: Observable<*>,
)

val AppModelOutput.memberOutput: MemberPrivacyOutput
    get() = MemberPrivacyOutput(
        settings.featureSettingsS.map { list ->
            (list as List<*>).map { it as DbFeatureSetting }.filter { it.isAvailable }.map { it.featureName }
        },
        settings.privacySettingsS
    )

/** Whether the privacy settings are being saved. */
val AppModelOutput.isAppBusyS: Observable<*> get() = settings.privacySettingsInProgressS

/** The connected tracking services that can measure a goal, which the goal wizard offers. */
val GoalAppOutput2.goalTemplates: Observable<*> get() = connectedServicesS

/** Whether a goal is being created, as the goal wizard shows it. */
val AppModelOutput.isBusy: Observable<*> get() = goals.createGoalInProgressS

/** The member's activities (TimelineActivityWithStats), as the activities model reads them. */
@Suppress("UNCHECKED_CAST")
val AccountExtrasOutput.items: Observable<List<TimelineActivityWithStats>>
    get() = activitiesS as Observable<List<TimelineActivityWithStats>>

/** Whether the activities load or one is being deleted: the screen's progress. */
@Suppress("UNCHECKED_CAST")
val AccountExtrasOutput.updates: Observable<Boolean>
    get() = isLoadingS as Observable<Boolean>

/** The member's units, which the activities summary shows its stats in. */
val AppModelOutput.summaryState: Observable<Any> get() = unitsS

/** The chosen activity with its stats (an OptionalValue), as the activity details model reads it. */
val AccountExtrasOutput.details: Observable<*> get() = activityDetailsS

/** A signal each time an activity is deleted: the activity details model refreshes the home data then. */
val AccountExtrasOutput.detailsActions: Observable<*> get() = deletedActivityS

/** The current time as an Instant, as the activity details model reads it (to date the activity). */
val AppModelOutput.payload: Observable<Instant> get() = locationSummaryS

/** Whether the activities load or one is being deleted (the activity details model's isBusy). */
val AppModelOutput.activitiesBusy: Observable<*> get() = activitiesTimeline.isLoadingS
