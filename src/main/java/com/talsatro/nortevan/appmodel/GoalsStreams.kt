package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.data.repo.TokenI
import extensions.cacheLatest
import extensions.distinctStream
import extensions.shareHot
import results.ActionResult
import results.DataResult
import results.EmptyResult
import results.ErrorResult
import results.FetchResult
import results.StreamFailure
import app.output.ApiInvoker
import streams.FetchTriggerLambdas
import app.output.GoalAppOutput
import streams.GoalAppState
import streams.GoalsEffectLambdas
import streams.GoalsEventAdapter
import streams.GoalsFunctionAdapter
import streams.GoalsLambdas
import streams.KotlinFunctionAdapter
import streams.ScheduledApiCall
import streams.StateCombiner
import streams.TokenRequestLambdas

/**
 * Builds goals state, loading flag and effects from events, database goal streams and the goals
 * fetch.
 */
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
        val chooseScreenS = eventS.F(AppEvent.User.ChooseScreen::class.java)
        // ChooseScreen events that pass GoalsLambdas(7) become fetch triggers, so choosing that
        // screen fetches goals again.
        val screenFilterS = dh.a0_2(chooseScreenS, GoalsFunctionAdapter(GoalsLambdas(7), 18), 0)
        val screenTriggerS = dh.f0_2(screenFilterS, GoalsFunctionAdapter(GoalsLambdas(10), 21), 3)
        val goalS = cacheLatest(dbGoalS)
        val goalDataS = goalS.F(DataResult::class.java)
        val goalContentS = cacheLatest(dh.f0_2(goalDataS, GoalsFunctionAdapter(GoalsLambdas(11), 22), 3))
        val goalEmptyS = goalS.F(EmptyResult::class.java)
        // Goal state is either mapped content or the mapping of an EmptyResult.
        val goalStateS = pg.g_2.B(
            goalContentS,
            cacheLatest(dh.f0_2(goalEmptyS, GoalsFunctionAdapter(GoalsLambdas(12), 23), 3))
        )
        val mappedGoalStateS = dh.f0_2(goalStateS, GoalsFunctionAdapter(GoalsLambdas(14), 24), 3)
        val identity = wg.c_2.a
        val equality = wg.c_2.g
        // drops consecutive equal values
        val goalsS = cacheLatest(dh.p_2(mappedGoalStateS, identity, equality, 0))
        val trackingDataS = dbTrackingServicesWithConfigurationsS.F(DataResult::class.java)
        val trackingS = dh.f0_2(trackingDataS, GoalsFunctionAdapter(GoalsLambdas(13), 28), 3).I(rh.s_2.X)
        val trackingServicesS = cacheLatest(dh.p_2(trackingS, identity, equality, 0))
        val createGoalEventS = eventS.F(AppEvent.User.Goal.Create::class.java)
        val createRequestS = createGoalEventS.P(tokenS, GoalsFunctionAdapter(TokenRequestLambdas(20), 26))
        // createGoalS has four readers: the refresh trigger, the create loading flag, the
        // ErrorResult errors and the success effect. All four read one shareHot stream.
        val createGoalS = shareHot(
            ch.f_2(createRequestS, GoalsFunctionAdapter(ScheduledApiCall(12, scheduler, createGoal), 27), 1)
        )
        val endGoalEventS = dh.f0_2(
            eventS.F(AppEvent.User.Goal.End::class.java),
            GoalsEventAdapter(GoalsLambdas(18), 3),
            3
        )
        val endRequestS = endGoalEventS.P(tokenS, GoalsFunctionAdapter(TokenRequestLambdas(21), 29))
        // endGoalS is read by the refresh trigger, the end loading flag and the StreamFailure
        // errors.
        val endGoalS = shareHot(
            ch.f_2(endRequestS, GoalsEventAdapter(ScheduledApiCall(13, scheduler, endGoal), 0), 1)
        )
        val refreshS = eventS.F(AppEvent.User.Refresh::class.java)
        // endGoalS and createGoalS enter unfiltered, so every create or end result triggers a
        // fetch, failures included.
        val refreshTriggerS = pg.g_2.A(
            screenTriggerS,
            dh.a0_2(refreshS, KotlinFunctionAdapter(RefreshFilterN, 2), 0).e(AppEvent.User.Refresh::class.java),
            endGoalS,
            createGoalS
        )
        val fetchOutput: FetchOutputI<TokenI, FetchResult> = dataRepo.fetchGoalsData(
            tokenS,
            shareHot(dh.f0_2(refreshTriggerS, FetchTriggerLambdas(9), 3))
        )
        val streamS = fetchOutput.streamS
        val loadingS = fetchOutput.isLoadingS
        val notLoading = false
        val fetchLoadingS = loadingS.I(notLoading)
        val createLoadingS = pg.g_2.B(
            dh.f0_2(createGoalEventS, GoalsEventAdapter(GoalsLambdas(19), 4), 3),
            dh.f0_2(createGoalS, GoalsEventAdapter(GoalsLambdas(20), 5), 3)
        ).I(notLoading)
        val endLoadingS = pg.g_2.B(
            dh.f0_2(endGoalEventS, GoalsFunctionAdapter(GoalsLambdas(8), 19), 3),
            dh.f0_2(endGoalS, GoalsFunctionAdapter(GoalsLambdas(9), 20), 3)
        ).I(notLoading)
        // Fetch and create flags are combined first with mh.a_2.Y, then the end flag is added with
        // StateCombiner(0).
        val combinedLoadingS = pg.g_2.l(
            pg.g_2.l(fetchLoadingS, createLoadingS, mh.a_2.Y),
            endLoadingS,
            StateCombiner(0)
        )
        val isLoadingS = cacheLatest(dh.p_2(combinedLoadingS, identity, equality, 0))
        val state = GoalAppState(goalsS, trackingServicesS, isLoadingS)
        // End results count as errors only as StreamFailure, while create results count as
        // ErrorResult.
        val errorS = pg.g_2.B(
            pg.g_2.u(
                rh.h.b(
                    arrayOf<pg.g_2<*>>(
                        streamS.F(StreamFailure::class.java),
                        goalS.F(StreamFailure::class.java),
                        trackingServicesS.F(StreamFailure::class.java),
                        endGoalS.F(StreamFailure::class.java)
                    )
                )
            ).r(identity),
            createGoalS.F(ErrorResult::class.java)
        )
        val errorEffectS = distinctStream(
            dh.f0_2(errorS, KotlinFunctionAdapter(GoalsEffectLambdas.TO_EFFECT, 0), 3)
        )
        val successS = createGoalS.F(ActionResult::class.java)
        // Only a successful create adds an effect besides errors. An end success adds no effect
        // here.
        val effectS = pg.g_2.B(
            errorEffectS,
            dh.f0_2(successS, GoalsFunctionAdapter(GoalsLambdas(15), 25), 3)
        )
        return GoalAppOutput(state, effectS)
    }
}
