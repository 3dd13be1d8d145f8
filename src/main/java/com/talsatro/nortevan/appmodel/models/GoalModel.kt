package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.GoalAppOutput2
import app.output.MapperConstants
import app.refresh.GoalRefreshSource
import app.refresh.RefreshAll
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.CreateGoalResponse
import com.talsatro.nortevan.data.DbGoalWithProgresses
import com.talsatro.nortevan.data.EndGoalResponse
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import refresh.NotLoaded
import state.ModelOutput

/**
 * The member's goal. The current goal with its progresses comes from the database
 * ([goalWithProgressesS]: the newest goal), with the connected tracking services that measure it
 * ([trackingServicesWithConfigurationsS]). Goal.Create creates one ([createGoal]), Goal.End ends
 * one ([endGoal]); each result, the goal screen being chosen and a goal refresh fetch the goals
 * again ([DataRepo.fetchGoalsData]). The effects are the created goal and the failures, as notifications.
 */
fun goalModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    goalWithProgressesS: Flowable<*>,
    trackingServicesWithConfigurationsS: Flowable<*>,
    createGoal: (String, CreateGoalParam) -> Single<CreateGoalResponse>,
    endGoal: (String, Long) -> Single<EndGoalResponse>,
    scheduler: Scheduler,
): ModelOutput<GoalAppOutput2> {
    val activeGoalS = FeatureCalls.latest(
        goalWithProgressesS
            .map { rows -> OptionalValue((rows as? List<*>).orEmpty().filterIsInstance<DbGoalWithProgresses>().firstOrNull()) }
            .startWith(OptionalValue<DbGoalWithProgresses>(null))
            .distinctUntilChanged()
    )
    val connectedServicesS = FeatureCalls.latest(
        trackingServicesWithConfigurationsS
            .map { rows ->
                (rows as? List<*>).orEmpty().filterIsInstance<TrackingServiceWithConfigurations>()
                    .filter { it.trackingService?.isConnected == true }
            }
            .startWith(emptyList<TrackingServiceWithConfigurations>())
            .distinctUntilChanged()
    )

    val createS = eventS.ofType(AppEvent.User.Goal.Create::class.java).share()
    val createResultS = FeatureCalls.call(createS, tokenS, scheduler) { token, event: AppEvent.User.Goal.Create ->
        createGoal(token, event.param)
    }
    val createInProgressS = FeatureCalls.inProgress(createS, createResultS)

    val endS = eventS.ofType(AppEvent.User.Goal.End::class.java).share()
    val endResultS = FeatureCalls.call(endS, tokenS, scheduler) { token, event: AppEvent.User.Goal.End ->
        endGoal(token, event.goalId)
    }
    val endInProgressS = FeatureCalls.inProgress(endS, endResultS)

    val goalScreenS = eventS.ofType(AppEvent.User.ChooseScreen::class.java).filter { it.destination == Screen.GOAL }
    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
        .filter { it.payload == GoalRefreshSource || it.payload == NotLoaded || it.payload == RefreshAll }
    val fetchTriggerS = Flowable.merge(goalScreenS, refreshS, createResultS, endResultS).map { Unit }
    val fetchOutput = dataRepo.fetchGoalsData(tokenS.toObservable(), fetchTriggerS.toObservable().share())

    // The failures are shown as the notification ERROR_MAPPER makes of them (the app's text for the server's code).
    val failuresS = Flowable.merge(
        createResultS.ofType(FetchDataResult.Failure::class.java),
        endResultS.ofType(FetchDataResult.Failure::class.java),
        fetchOutput.streamS.toFlowable(BackpressureStrategy.BUFFER).ofType(FetchDataResult.Failure::class.java)
    )
    val effectsS = Flowable.merge(
        createResultS.ofType(FetchDataResult.Success::class.java).map { it.value as Any },
        failuresS.map { MapperConstants.ERROR_MAPPER(it) }.filter { it.isPresent() }.map { it.get() as Any }
    )

    val state = GoalAppOutput2(
        activeGoalS.toObservable(),
        createInProgressS.toObservable(),
        endInProgressS.toObservable(),
        connectedServicesS.toObservable(),
        Flowable.merge(createS.map { true }, createResultS.ofType(FetchDataResult.Success::class.java).map { false }).toObservable()
    )
    return ModelOutput(state, effectsS)
}
