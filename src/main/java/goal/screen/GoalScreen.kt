/*
 * Renders the goal screen from a nullable goal state and turns user input into screen events. The
 * init block merges button clicks, the dashboard's back event, dialog answers and pull-to-refresh
 * into the public event relay. accept then shows a confirmation dialog when one is pending and
 * picks the goal or no-goal view. For a goal, it derives progress, streak, calendar and info
 * values from the goal and its progress list and passes them to the dashboard in one
 * ProgressState. The first progress entry is treated as the period still running, so the progress
 * list order matters throughout.
 */
package goal.screen

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.data.GoalPeriod
import com.talsatro.nortevan.data.GoalStatus
import com.talsatro.nortevan.profile.goal.Goal.Confirmation
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.GoalScreenBinding
import core.Injector
import core.ViewEvents
import dashboard.Back
import app.calendar.CheckItem
import app.calendar.ProgressState
import dialog.DialogModel
import dialog.host.DialogHost
import ext.atSystemZone
import ext.clicks
import ext.formatDate
import ext.inflate
import ext.parseDateTime
import ext.parseInstant
import ext.refreshes
import ext.setLocalizedTitle
import io.reactivex.rxjava3.core.Observable
import util.ContextHolder
import util.GoalFormatUtils
import app.navigation.StreakStats
import app.navigation.StringResolver
import app.navigation.bindTo
import util.formatCount
import java.time.Duration
import java.time.Period
import java.time.temporal.ChronoUnit
import kotlin.math.max

class GoalScreen(context: Context) : CoordinatorLayout(context, null), ViewEvents<GoalState?, ScreenEvent> {

    /**
     * A PublishRelay has no replay, so events reach only subscribers present when they are
     * emitted.
     */
    override val eventS: Relay<ScreenEvent> = PublishRelay.create()
    private val views: GoalScreenBinding
    private val dialogHost = DialogHost(context, true)

    init {
        // Binding looks up child views in this hierarchy, so the layout has to be inflated first.
        inflate(R.layout.goal_screen, true)
        views = GoalScreenBinding.bind(this)
        views.apply {
            toolbar.setLocalizedTitle(R.string.android_goal_title)
            Observable.mergeArray<ScreenEvent>(
                    noGoalView.setGoalButton.clicks().map { SetGoalClicked },
                    setNewGoalButton.clicks().map { SetNewGoalClicked },
                    goalView.goalDashboard.eventS.ofType(Back::class.java).map { BackClicked },
                    dialogHost.events.map { DialogAnswer(it) },
                    goalsSwipeToRefresh.refreshes().map { Refresh }
            ).bindTo(eventS)
        }
    }

    override fun accept(state: GoalState?) {
        val dialogIcon = 2131165528
        // A null state or null confirmation yields a null model, which is passed on to the dialog
        // host unchanged.
        val dialogModel = when (state?.confirmation) {
            Confirmation.END_GOAL -> DialogModel(
                    dialogIcon,
                    null,
                    StringResolver.resolve(R.string.android_end_goal_confirmation_title, null),
                    StringResolver.resolve(R.string.android_end_goal_confirmation_description, null),
                    StringResolver.resolve(R.string.android_end_goal_cancel_button, null),
                    StringResolver.resolve(R.string.android_end_goal_confirm_button, null),
                    10
            )
            Confirmation.SET_GOAL -> DialogModel(
                    dialogIcon,
                    null,
                    StringResolver.resolve(R.string.android_set_new_goal_confirmation_title, null),
                    StringResolver.resolve(R.string.android_set_new_goal_confirmation_description, null),
                    StringResolver.resolve(R.string.glossary_cancel, null),
                    StringResolver.resolve(R.string.glossary_yes, null),
                    10
            )
            null -> null
        }
        dialogHost.show(dialogModel)
        val goalWithProgresses = state?.goal
        // The goal view needs both a state and a goal; every other case falls through to the
        // no-goal view.
        if (state != null && goalWithProgresses != null) {
            views.goalOrNoGoal.setSelected("goal")
            val dashboard = views.goalView.goalDashboard
            val units = state.units
            val currentTime = state.currentTime
            val companyPhotoUrl = state.company?.photoUrl
            val goal = goalWithProgresses.goal
            val progresses = goalWithProgresses.progresses
            val isAchieved = goal.status == GoalStatus.Completed
            val goalTimePeriod = goal.goalTimePeriod
            val targetValue = goal.targetValue
            // The first progress is the current period, so its value alone drives the live
            // percentage and label.
            val currentValue = progresses.firstOrNull()?.activityValue ?: 0
            val totalCurrent = progresses.sumOf { it.activityValue }
            // Days left run from now to the start plus the period length, truncated to whole days
            // and floored at 0. For example, a 7-day period that started 3 days ago gives 4.
            val daysLeft = Duration.between(
                    currentTime,
                    goal.startDate.parseInstant().plus(goalTimePeriod.days, ChronoUnit.DAYS)
            ).toDays().toInt().coerceAtLeast(0)
            // Walks the progresses in order, extending the running count when a period meets the
            // target. A miss builds StreakStats with only longest set, so longest takes the larger
            // of itself and the run just broken. For example, with target 10 and values 12, 15, 3,
            // the run reaches 2 and the miss records longest 2.
            val streak = progresses.fold(StreakStats()) { (longest, current), progress ->
                if (progress.activityValue >= targetValue) StreakStats(longest, current + 1)
                else StreakStats(longest = max(longest, current))
            }
            // The trailing run is never folded into longest, so it is compared here as well.
            val maxStreak = max(streak.longest, streak.current)
            // Goals tracked by a service other than "NorteVan" show that service's icon;
            // otherwise the company photo is used.
            val logoUrl = if ("NorteVan" != goal.trackingServiceType) goal.trackingServiceIconUrl else companyPhotoUrl
            // The completed and goal labels exist only for achieved goals; the progress values
            // below exist only otherwise. The dashboard receives nulls for whichever set does not
            // apply.
            val completedLabel = GoalTexts.completedLabel.takeIf { isAchieved }
            val goalLabel = GoalFormatUtils.goalLabel(goal.targetActivityGoal, goal.activityType, totalCurrent, units)
                    .takeIf { isAchieved }
            // Percentage of the target reached in the current period, truncated: 30 of 40 gives
            // 75.
            val achievedProgress = (currentValue * 100.0 / targetValue).toInt().takeIf { !isAchieved }
            val currentProgressLabel = GoalFormatUtils.goalLabel(goal.targetActivityGoal, goal.activityType, currentValue, units)
                    .takeIf { !isAchieved }
            // The leading slash lets this label follow the current-value label, as in "30 / 40".
            val targetProgressLabel = " / ${GoalFormatUtils.goalLabel(goal.targetActivityGoal, goal.activityType, targetValue, units)}"
                    .takeIf { !isAchieved }
            val timeProgressLabel = if (isAchieved) {
                GoalTexts.completedTimeLabel
            } else {
                val appResources = (ContextHolder.context ?: Injector.provideApplication.application).resources
                appResources.getQuantityString(R.plurals.android_club_games_exact_days_left, daysLeft, daysLeft)
            }
            // takeIf applies to the whole when result, so the streak text appears only for
            // achieved goals.
            val trainingPeriod = when (goalTimePeriod) {
                GoalPeriod.Daily -> {
                    val appResources = (ContextHolder.context ?: Injector.provideApplication.application).resources
                    formatCount(maxStreak, appResources.getQuantityString(R.plurals.glossary_days, maxStreak, *emptyArray<Any>()))
                }
                GoalPeriod.Weekly -> {
                    val appResources = (ContextHolder.context ?: Injector.provideApplication.application).resources
                    formatCount(maxStreak, appResources.getQuantityString(R.plurals.glossary_weeks, maxStreak, *emptyArray<Any>()))
                }
                GoalPeriod.Unknown -> ""
            }.takeIf { isAchieved }
            val name = goal.name
            val description = GoalFormatUtils.goalDescription(
                    goal.targetActivityGoal,
                    goal.activityType,
                    targetValue,
                    goalTimePeriod.days.toInt(),
                    units
            )
            // Index of the period still in progress; none once the goal is completed
            val currentIndex: Int? = if (isAchieved) null else 0
            // Builds one calendar entry per progress. Only index 0 counts as current while the
            // goal is open. It keeps the current day or week title with a null check state. Every
            // other entry is titled with its period label, for example "Week 3", and checked when
            // its value meets the target.
            val calendar = progresses.mapIndexed { index, iteration ->
                val isDaily = goal.goalTimePeriod == GoalPeriod.Daily
                var title = StringResolver.resolve(
                        if (isDaily) R.string.android_club_games_current_day
                        else R.string.android_club_games_current_week,
                        null
                )
                val iterationLabel = iteration.iteration.toString()
                val periodLabel = StringResolver.resolve(
                        R.string.android_text_with_suffix_template,
                        null,
                        StringResolver.resolve(if (isDaily) R.string.android_club_games_day else R.string.android_club_games_week, null),
                        iterationLabel
                )
                val isCurrent = currentIndex != null && index == currentIndex
                val isChecked = if (!isCurrent) iteration.activityValue >= goal.targetValue else null
                if (!isCurrent) {
                    title = periodLabel
                }
                CheckItem(isChecked, title)
            }
            val targetActivityGoal = goal.targetActivityGoal
            val activityType = goal.activityType
            // Achieved goals show no count or total rows, only the start and end rows added below.
            val info = if (isAchieved) {
                emptyList()
            } else {
                // Skips the first, still running period and counts the earlier ones that met the
                // target. For example, with values 5, 12, 8, 15 and target 10, the count is 2.
                val achievedCount = progresses.asSequence().drop(1).filter(TargetReachedCheck(targetValue)).count().toString()
                val achievedLabel = when (goal.goalTimePeriod) {
                    GoalPeriod.Weekly -> GoalTexts.weeksAchievedLabel
                    GoalPeriod.Daily -> GoalTexts.daysAchievedLabel
                    GoalPeriod.Unknown -> ""
                }
                listOf(
                        achievedCount to achievedLabel,
                        GoalFormatUtils.goalLabel(targetActivityGoal, activityType, totalCurrent, units) to GoalTexts.totalProgressLabel
                )
            }
            val startDateInfo = goal.startDate.parseDateTime().formatDate() to GoalTexts.startDateLabel
            val effectiveEndDate = goal.endDate
            // Without an end date, the row shows the whole days elapsed since the start, floored
            // at 0 in case the start lies ahead of the current time.
            val endInfo = if (effectiveEndDate != null) {
                effectiveEndDate.parseDateTime().formatDate() to GoalTexts.endDateLabel
            } else {
                val daysInProgress = Duration.between(goal.startDate.parseInstant(), currentTime).toDays().toInt()
                daysInProgress.coerceAtLeast(0).toString() to GoalTexts.daysInProgressLabel
            }
            val allInfo = info + listOf(startDateInfo, endInfo)
            val inProgressLabel = GoalTexts.inProgressLabel.takeIf { !isAchieved }
            // The summary exists only when the goal has an end date. The span is measured between
            // local dates in the system zone. Only the months and days parts of the resulting
            // Period are formatted.
            val summary = goal.endDate?.let { endDate ->
                val period = Period.between(
                        goal.startDate.parseInstant().atSystemZone().toLocalDate(),
                        endDate.parseInstant().atSystemZone().toLocalDate()
                )
                StringResolver.resolve(
                        R.string.android_goal_summary,
                        null,
                        formatCount(period.months, StringResolver.resolve(R.plurals.glossary_months, period.months)),
                        formatCount(period.days, StringResolver.resolve(R.plurals.glossary_days, period.days))
                )
            }
            dashboard.setState(
                    ProgressState(
                            name,
                            description,
                            completedLabel,
                            goalLabel,
                            achievedProgress,
                            isAchieved,
                            currentProgressLabel,
                            targetProgressLabel,
                            timeProgressLabel,
                            trainingPeriod,
                            logoUrl,
                            calendar,
                            allInfo,
                            inProgressLabel,
                            summary
                    )
            )
            // Setting a new goal is offered only once the current goal has the Completed status.
            views.setNewGoalButton.visibility =
                    if (goalWithProgresses.goal.status == GoalStatus.Completed) View.VISIBLE else View.GONE
        } else {
            views.goalOrNoGoal.setSelected("noGoal")
            views.setNewGoalButton.visibility = View.GONE
        }
        // The refresh spinner follows the state's in-progress flag and is cleared when the state
        // is null.
        views.goalsSwipeToRefresh.isRefreshing = state != null && state.isInProgress
    }

    fun getBottomNavigation(): BottomNavigationBar = views.noGoalView.bottomNavigation

    fun getToolbar(): Toolbar = views.toolbar

    /**
     * Disposes the dialog host before the view is detached from its window.
     */
    override fun onDetachedFromWindow() {
        dialogHost.dispose()
        super.onDetachedFromWindow()
    }
}
