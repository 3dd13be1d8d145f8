package com.talsatro.nortevan.appmodel

import app.output.GoalAppOutput2
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.CreateGoalResponse
import com.talsatro.nortevan.data.EndGoalResponse
import com.talsatro.nortevan.data.repo.DataRepo
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * The member's goal: [GoalsStreams.createGoalsState] run on the app model's streams. The stored
 * goal and tracking services reach it as the reads it picks out, and [createGoal] and [endGoal]
 * are its calls. Its one loading flag is the progress of both the creation and the end; a goal's
 * creation lasts from its Create until the created goal comes back among the effects (a refused
 * one lasts on).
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
    val events = EventSubject<AppEvent>().also { relay -> eventS.subscribe { relay.accept(it) } }
    val model = GoalsStreams.createGoalsState(
        dataRepo,
        events,
        tokenS.toObservable(),
        goalWithProgressesS.toObservable().map { rows -> FetchDataResult.Success(rows) },
        trackingServicesWithConfigurationsS.toObservable().map { rows -> FetchDataResult.Success(rows) },
        { token, param -> createGoal(token as String, param as CreateGoalParam) },
        { token, goalId -> endGoal(token as String, goalId as Long) },
        scheduler
    )
    val createGoalUntilCreatedS = Observable.merge(
        events.ofType(AppEvent.User.Goal.Create::class.java).map { true },
        model.commandS.ofType(CreateGoalResponse::class.java).map { false }
    )
    val state = GoalAppOutput2(
        model.output.goalS,
        model.output.goalInProgressS,
        model.output.goalInProgressS,
        model.output.trackingServicesS,
        createGoalUntilCreatedS
    )
    return ModelOutput(state, model.commandS.toFlowable(BackpressureStrategy.BUFFER))
}
