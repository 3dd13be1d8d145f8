package app.wiring.readers.g5

import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.ChangePasswordAppOutput
import app.output.GoalAppOutput2
import app.output.HomeClubAppOutput
import app.output.IntegrationsAppOutput
import app.output.PerfectScoreAppOutput
import app.output.SettingsAppOutput
import io.reactivex.Observable

/*
 * The app state's streams under the names that the goal, settings, perfect score, privacy and
 * integrations models read them by. Each one is the stream of the part that holds that value.
 */

/** Whether the network is available (true until the first status update). */
val AppModelOutput.isConnected: Observable<Any> get() = isOnlineS

/** The signed-in member's account part. */
val AppModelOutput.session: AppModelAccount get() = account

/** The signed-in member's account. */
val AppModelAccount.user: Observable<*> get() = userAccountS

/** The signed-in member's account, as the goal model reads it. */
val AppModelOutput.currentUser: Observable<*> get() = account.userAccountS

/** A signal each time the password change succeeds. */
val ChangePasswordAppOutput.updateResult: Observable<*> get() = changePasswordSuccessS

/** Whether the password change runs. */
val ChangePasswordAppOutput.updateProgress: Observable<Boolean> get() = isBusyS

/** The member's current goal (an OptionalValue of the goal with its progresses). */
val GoalAppOutput2.currentGoal: Observable<*> get() = activeGoalS

/** The progresses of the current goal: they come with it. */
val GoalAppOutput2.goalProgress: Observable<*> get() = activeGoalS

/** The perfect score levels. */
val PerfectScoreAppOutput.computedLevelsS: Observable<*> get() = levelsS

/** The score of the current month. */
val PerfectScoreAppOutput.currentMonthProgressS: Observable<*> get() = currentMonthScore

/** The home club's information. */
val HomeClubAppOutput.clubS: Observable<*> get() = homeClubInfoS

/** The stored notification settings. */
val SettingsAppOutput.notificationSettingsS: Observable<*> get() = notificationsSettingsS

/** The chosen tracking service with its activity configurations. */
val IntegrationsAppOutput.integrationDetailsS: Observable<*> get() = selectedTrackingServiceS

/** The terms of service the member still has to accept: their link, as the perfect score part holds it. */
val PerfectScoreAppOutput.termsOfServiceNeededS: Observable<*> get() = termsOfServiceLinkS

/** The screen the navigation model chooses. */
val AppModelOutput.sceneS: Observable<Any> get() = screenS
