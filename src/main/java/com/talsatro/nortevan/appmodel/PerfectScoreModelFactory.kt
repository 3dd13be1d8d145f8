package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import com.talsatro.nortevan.util.LifecycleCallbackType
import fetch.ClubHolder
import fetch.Failure2
import fetch.FetchResult
import app.output.ApiCallAdapter
import output.ErrorPolicy
import app.output.PerfectScoreAppOutput
import output.PerfectScoreModel
import app.navigation.OptionalValue
import rxutil.cacheSubscribe
import rxutil.cacheSubscribeBuffered
import rxutil.combineThree
import rxutil.combineWith
import rxutil.filterPresent
import rxutil.withLatest
import rxutil.withLatestPair
import java.util.concurrent.TimeUnit

fun createPerfectScoreModel(
    events: dh.f0_2<*, AppEvent>,
    cache: cg.c_2<*>,
    scoreCache: cg.c_2<*>,
    tokenS: pg.g_2<*>,
    dataRepo: DataRepo,
    isUniversalS: pg.g_2<*>,
    featureSettingsS: pg.g_2<*>,
    selectedRemoteAccountS: pg.g_2<ClubHolder>,
    perfectScoreS: pg.g_2<FetchResult>,
    perfectScoreLevelsS: pg.g_2<FetchResult>,
    perfectScoreSettingsS: pg.g_2<FetchResult>,
    errorMapper: ErrorPolicy,
    dispatcher: ApiCallAdapter,
    scheduler: pg.o_2
): PerfectScoreModel {
    val scoreCacheS = dh.f0_2(scoreCache, { Unit }, 3).cacheSubscribeBuffered()
    // Both scoreCache emissions and PerfectScore.Refresh events feed refreshS, so either one can
    // drive a new fetch.
    val refreshS = dh.f0_2(
        pg.g_2.B(scoreCacheS, events.F(AppEvent.User.PerfectScore.Refresh::class.java)),
        { Unit },
        3
    ).cacheSubscribe()
    val selectedAccountS = dh.f0_2(selectedRemoteAccountS, { it.payload }, 3).cacheSubscribeBuffered()

    val result = dataRepo.fetchPerfectScore(
        tokenS,
        cache,
        selectedAccountS,
        refreshS
    )
    val streamS = result.streamS

    val perfectScoreS0 = dh.f0_2(perfectScoreS.F(ClubHolder::class.java), { it.payload }, 3)
        .I(0)
        .cacheSubscribeBuffered()

    // Only the last level in the list is kept; an empty list gives OptionalValue(null) through
    // lastOrNull.
    val perfectScoreLevelsS0 = dh.f0_2(
        dh.f0_2(perfectScoreLevelsS.F(ClubHolder::class.java), { it.payload as List<*> }, 3)
            .I(rh.s_2.X),
        { levels -> OptionalValue(levels.lastOrNull()) },
        3
    ).cacheSubscribeBuffered()

    // Universal needs the first flag to equal true and a non-null last level; a missing level
    // always yields false.
    val isUniversal = pg.g_2.l(
        pg.g_2.l(isUniversalS, featureSettingsS, mh.a_2.Y),
        perfectScoreLevelsS0,
        { flags: Pair<*, *>, level: OptionalValue<*> -> flags.first == true && level.value != null }
    )
        .I(false)
        .cacheSubscribeBuffered()

    val perfectScoreS1 = scoreCacheS
        .combineThree(perfectScoreLevelsS0.filterPresent(), dh.n0_2(perfectScoreS0, 2))
        .combineWith(isUniversal, { scores, universal -> Pair(scores, universal) })
    // emits only when the combined scores or the universal flag change
    val perfectScoreS2 = dh.p_2(perfectScoreS1, wg.c_2.a, wg.c_2.g, 0)
    // Scores are passed on only while universal is true; otherwise the lambda yields
    // OptionalValue(null).
    val levelUpS = dh.f0_2(
        perfectScoreS2,
        { (scores, universal) -> OptionalValue(scores.takeIf { universal }) },
        3
    )
        .filterPresent()
        .p(10L, TimeUnit.SECONDS, scheduler)
        .cacheSubscribe()

    val levelTypesS = pg.g_2.w(rh.k_2.U(PerfectScoreLevelType.entries)).cacheSubscribeBuffered()

    val perfectScoreSettingsS0 = dh.f0_2(perfectScoreSettingsS.F(ClubHolder::class.java), { it.payload }, 3)
        .cacheSubscribeBuffered()

    // Each ChangeSettings payload is paired with the latest known settings before errorMapper sees
    // it.
    val changeSettingsS = dh.f0_2(
        events
            .F(AppEvent.User.PerfectScore.ChangeSettings::class.java)
            .withLatestPair(perfectScoreSettingsS0),
        { (event, settings) -> Pair(event.payload, settings) },
        3
    ).cacheSubscribe()
    val perfectScoreSettingsS1 = dh.f0_2(changeSettingsS, { errorMapper(it) }, 1).cacheSubscribeBuffered()

    // The Perfect Score screen's CREATE lifecycle event and PerfectScore.Refresh events both feed
    // the awards trigger.
    val awardsTriggerS = pg.g_2.B(
        screenLifecycleEvents(events, Screen.PERFECT_SCORE, LifecycleCallbackType.CREATE),
        events.F(AppEvent.User.PerfectScore.Refresh::class.java)
    )
    // Each trigger is joined with the latest token and selected account to build the request
    // handed to dispatcher.
    val awardsRequestS = dh.f0_2(awardsTriggerS, { Unit }, 3)
        .cacheSubscribe()
        .withLatest(tokenS)
        .withLatestPair(selectedAccountS)
    val awardsResultS = ch.f_2(awardsRequestS, { dispatcher(it, scheduler) }, 1).cacheSubscribeBuffered()
    // A result that is not a ClubHolder becomes OptionalValue(null), so awards hold either a
    // payload or null.
    val awardsS = dh.f0_2(
        dh.f0_2(awardsResultS, { OptionalValue(it as? ClubHolder) }, 3),
        { holder -> OptionalValue(holder.value?.payload) },
        3
    )
        .I(OptionalValue(null))
        .cacheSubscribeBuffered()

    // OpenAwards events carry the latest awards together with Screen.PERFECT_SCORE.
    val openAwardsS = dh.f0_2(
        events
            .F(AppEvent.User.PerfectScore.OpenAwards::class.java)
            .withLatest(awardsS)
            .filterPresent(),
        { awards -> Pair(Screen.PERFECT_SCORE, awards) },
        3
    ).cacheSubscribe()

    // Failure2 values from every source, including settings changes and awards, feed one error
    // stream.
    val errorS = pg.g_2.u(
        rh.h.b(
            arrayOf<pg.g_2<*>>(
                streamS.F(Failure2::class.java),
                perfectScoreS.F(Failure2::class.java),
                perfectScoreLevelsS.F(Failure2::class.java),
                perfectScoreSettingsS.F(Failure2::class.java),
                perfectScoreSettingsS1.F(Failure2::class.java),
                awardsS.F(Failure2::class.java),
                awardsResultS.F(Failure2::class.java)
            )
        )
    ).r(wg.c_2.a)

    // Effects bring together present errors, level-ups and open-awards navigation.
    val effectS = pg.g_2.C(
        dh.f0_2(errorS, { OptionalValue(it) }, 3).filterPresent(),
        levelUpS,
        openAwardsS
    )

    val output = PerfectScoreAppOutput(
        levelTypesS,
        perfectScoreS0,
        perfectScoreLevelsS0,
        perfectScoreSettingsS0,
        result.isLoadingS,
        awardsS
    )

    return PerfectScoreModel(output, effectS)
}
