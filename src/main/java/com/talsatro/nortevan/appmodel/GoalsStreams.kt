/*
 * Builds the goals screen model from one event stream, a token stream and two database streams.
 * User events are filtered into screen-choice, refresh, create and end triggers. Create and end
 * run their API call with the latest token on the given scheduler, and every result of either call
 * is fed back as a refetch trigger into dataRepo.fetchGoalsData. Database goal and tracking
 * results become cached state, fetch/create/end activity becomes one loading flag, and failures
 * plus create successes become effects. The returned GoalAppOutput pairs GoalAppState (goals,
 * tracking services, loading) with that effect stream.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.data.repo.TokenI
import extensions.cacheLatest
import extensions.distinctStream
import extensions.shareHot
import app.result.ActionResult
import results.DataResult
import results.EmptyResult
import app.result.ErrorResult
import results.FetchResult
import results.StreamFailure
import app.output.ApiInvoker
import streams.FetchTriggerLambdas
import app.output.GoalAppModelOutput as GoalAppOutput
import streams.GoalAppState
import streams.GoalsEffectLambdas
import streams.GoalsEventAdapter
import streams.GoalsFunctionAdapter
import streams.GoalsLambdas
import streams.KotlinFunctionAdapter
import streams.ScheduledApiCall
import streams.StateCombiner
import streams.TokenRequestLambdas
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object GoalsStreams {

    fun createGoalsState(
        dataRepo: DataRepo,
        eventS: dg.e_2<*>,
        tokenS: pg.g_2<*>,
        dbGoalS: pg.g_2<*>,
        dbTrackingServicesWithConfigurationsS: pg.g_2<*>,
        createGoal: ApiInvoker,
        endGoal: ApiInvoker,
        scheduler: pg.o_2,
    ): GoalAppOutput {
        // Screen choices are filtered and mapped here, then merged into refreshTriggerS, so
        // choosing a screen can start a goals fetch.
        val chooseScreenS = eventS.ofType(AppEvent.User.ChooseScreen::class.java)
        val screenFilterS = chooseScreenS.filter(GoalsFunctionAdapter(GoalsLambdas(7), 18))
        val screenTriggerS = screenFilterS.map(GoalsFunctionAdapter(GoalsLambdas(10), 21))
        val goalS = cacheLatest(dbGoalS)
        // Only DataResult and EmptyResult goal results reach the goal state; StreamFailure results
        // from the same source are routed to errorS instead.
        val goalDataS = goalS.ofType(DataResult::class.java)
        val goalContentS = cacheLatest(goalDataS.map(GoalsFunctionAdapter(GoalsLambdas(11), 22)))
        val goalEmptyS = goalS.ofType(EmptyResult::class.java)
        val goalStateS = Observable.merge(
            goalContentS,
            cacheLatest(goalEmptyS.map(GoalsFunctionAdapter(GoalsLambdas(12), 23)))
        )
        val mappedGoalStateS = goalStateS.map(GoalsFunctionAdapter(GoalsLambdas(14), 24))
        // drops consecutive equal values
        val goalsS = cacheLatest(mappedGoalStateS.distinctUntilChanged())
        val trackingDataS = dbTrackingServicesWithConfigurationsS.ofType(DataResult::class.java)
        // startWith(emptyList()) gives the tracking list a value before the database emits, so the
        // state has a list from the start.
        val trackingS = trackingDataS.map(GoalsFunctionAdapter(GoalsLambdas(13), 28)).startWith(emptyList())
        val trackingServicesS = cacheLatest(trackingS.distinctUntilChanged())
        val createGoalEventS = eventS.ofType(AppEvent.User.Goal.Create::class.java)
        // withLatestFrom drops create events that arrive before tokenS has emitted anything.
        val createRequestS = createGoalEventS.withLatestFrom(tokenS, GoalsFunctionAdapter(TokenRequestLambdas(20), 26))
        // switchMapSingle disposes a pending create call when a newer create event arrives, so
        // only the latest request's result is emitted.
        val createGoalS = shareHot(
            createRequestS.switchMapSingle(GoalsFunctionAdapter(ScheduledApiCall(12, scheduler, createGoal), 27))
        )
        val endGoalEventS = eventS.ofType(AppEvent.User.Goal.End::class.java).map(
            GoalsEventAdapter(GoalsLambdas(18), 3),
        )
        val endRequestS = endGoalEventS.withLatestFrom(tokenS, GoalsFunctionAdapter(TokenRequestLambdas(21), 29))
        val endGoalS = shareHot(
            endRequestS.switchMapSingle(GoalsEventAdapter(ScheduledApiCall(13, scheduler, endGoal), 0))
        )
        val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
        // Every create or end result, success or failure, triggers a refetch, as do screen choices
        // and Refresh events whose source passes RefreshFilterN.
        val refreshTriggerS = Observable.merge(
            screenTriggerS,
            refreshS.filter(KotlinFunctionAdapter<Any, Any>(RefreshFilterN, 2)).cast(AppEvent.User.Refresh::class.java),
            endGoalS,
            createGoalS
        )
        val fetchOutput: FetchOutputI<TokenI, FetchResult> = dataRepo.fetchGoalsData(
            tokenS,
            shareHot(refreshTriggerS.map(FetchTriggerLambdas(9)))
        )
        val streamS = fetchOutput.streamS
        val loadingS = fetchOutput.isLoadingS
        val notLoading = false
        // Each flag starts with false so combineLatest below can emit at once; without it the
        // combined flag would wait until a fetch, a create and an end had each emitted.
        val fetchLoadingS = loadingS.startWith(notLoading)
        val createLoadingS = Observable.merge(
            createGoalEventS.map(GoalsEventAdapter(GoalsLambdas(19), 4)),
            createGoalS.map(GoalsEventAdapter(GoalsLambdas(20), 5))
        ).startWith(notLoading)
        val endLoadingS = Observable.merge(
            endGoalEventS.map(GoalsFunctionAdapter(GoalsLambdas(8), 19)),
            endGoalS.map(GoalsFunctionAdapter(GoalsLambdas(9), 20))
        ).startWith(notLoading)
        // Fetch and create flags are combined first into a Pair, then the end flag is added with
        // StateCombiner(0).
        val combinedLoadingS = Observable.combineLatest(
            Observable.combineLatest(fetchLoadingS, createLoadingS, BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }),
            endLoadingS,
            StateCombiner(0)
        )
        val isLoadingS = cacheLatest(combinedLoadingS.distinctUntilChanged())
        val state = GoalAppState(goalsS, trackingServicesS, isLoadingS)
        // Create failures are matched as ErrorResult while fetch, database and end failures are
        // matched as StreamFailure; fromIterable plus flatMap merges the four StreamFailure
        // sources into one.
        val errorS = Observable.merge(
            Observable.fromIterable(
                listOf(
                    *arrayOf<pg.g_2<*>>(
                        streamS.ofType(StreamFailure::class.java),
                        goalS.ofType(StreamFailure::class.java),
                        trackingServicesS.ofType(StreamFailure::class.java),
                        endGoalS.ofType(StreamFailure::class.java)
                    )
                )
            ).flatMap { it },
            createGoalS.ofType(ErrorResult::class.java)
        )
        val errorEffectS = distinctStream(
            errorS.map(KotlinFunctionAdapter(GoalsEffectLambdas.TO_EFFECT, 0))
        )
        val successS = createGoalS.ofType(ActionResult::class.java)
        // The effect stream carries the error effects plus one mapped effect per successful create
        // result.
        val effectS = Observable.merge(
            errorEffectS,
            successS.map(GoalsFunctionAdapter(GoalsLambdas(15), 25))
        )
        return GoalAppOutput(state, effectS)
    }
}
