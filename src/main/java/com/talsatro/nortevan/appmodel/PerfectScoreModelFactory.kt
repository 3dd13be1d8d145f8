/*
 * Builds the perfect score model from app events and repository data. Score cache ticks and
 * refresh events trigger the perfect score fetch, and the score, level and settings inputs are
 * unwrapped into state streams for PerfectScoreAppOutput. Failures from every source, delayed
 * level-up notices and award navigation merge into one effect stream. Settings changes pass
 * through the error policy, and award requests go through the dispatcher with the latest token and
 * account.
 */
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
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.combineThree
import rxutil.combineWith
import rxutil.filterPresent
import rxutil.withLatest
import rxutil.withLatestPair
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

fun createPerfectScoreModel(
    events: Observable<AppEvent>,
    cache: Observable<*>,
    scoreCache: Observable<*>,
    tokenS: pg.g_2<*>,
    dataRepo: DataRepo,
    isUniversalS: pg.g_2<*>,
    featureSettingsS: pg.g_2<*>,
    selectedRemoteAccountS: pg.g_2<ClubHolder>,
    perfectScoreS: pg.g_2<FetchResult>,
    perfectScoreLevelsS: pg.g_2<FetchResult>,
    perfectScoreSettingsS: pg.g_2<FetchResult>,
    errorMapper: ErrorPolicy,
    dispatcher: (Any?, Any?) -> Any?,
    scheduler: pg.o_2
): PerfectScoreModel {
    // Each cache emission becomes a Unit tick, which is used both to trigger a refetch and to
    // re-emit the combined scores.
    val scoreCacheS = scoreCache.map { Unit }.cacheSubscribeBuffered()
    // A refetch starts on a score cache tick or on an explicit PerfectScore.Refresh event, and
    // both are reduced to Unit because the fetch needs only the signal.
    val refreshS = Observable.merge(scoreCacheS, events.ofType(AppEvent.User.PerfectScore.Refresh::class.java)).map(
        { Unit },
    ).cacheSubscribe()
    val selectedAccountS = selectedRemoteAccountS.map { it.payload }.cacheSubscribeBuffered()

    val result = dataRepo.fetchPerfectScore(
        tokenS,
        cache,
        selectedAccountS,
        refreshS
    )
    val streamS = result.streamS

    // startWith(0) gives subscribers a score of 0 before any ClubHolder arrives. Non-ClubHolder
    // results are ignored here and surface through errorS instead.
    val perfectScoreS0 = perfectScoreS.ofType(ClubHolder::class.java).map { it.payload }
        .startWith(0)
        .cacheSubscribeBuffered()

    // Only the last element of each levels list is kept, so [a, b, c] gives OptionalValue(c). The
    // seeded empty list gives OptionalValue(null).
    val perfectScoreLevelsS0 =
        perfectScoreLevelsS.ofType(ClubHolder::class.java).map { it.payload as List<*> }
            .startWith(emptyList<Any?>()).map(
        { levels -> OptionalValue(levels.lastOrNull()) },
    ).cacheSubscribeBuffered()

    // The flag is true only when the isUniversalS value equals true and a last level is present.
    // featureSettingsS is paired in but its value is not read, although combineLatest still waits
    // for it to emit. Until all sources have emitted, startWith(false) supplies the value.
    val isUniversal = Observable.combineLatest(
        Observable.combineLatest(isUniversalS, featureSettingsS, BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }),
        perfectScoreLevelsS0,
        { flags: Pair<*, *>, level: OptionalValue<*> -> flags.first == true && level.value != null }
    )
        .startWith(false)
        .cacheSubscribeBuffered()

    // Joins the score cache tick, the present last level and the seeded score stream, then pairs
    // that result with the current universal flag.
    val perfectScoreS1 = scoreCacheS
        .combineThree(perfectScoreLevelsS0.filterPresent(), dh.n0_2(perfectScoreS0, 2))
        .combineWith(isUniversal, { scores, universal -> Pair(scores, universal) })
    // emits only when the combined scores or the universal flag change
    val perfectScoreS2 = perfectScoreS1.distinctUntilChanged()
    // takeIf yields null when universal is false, and filterPresent drops that value. Each
    // surviving score reaches the effects 10 seconds later on the given scheduler.
    val levelUpS = perfectScoreS2.map(
        { (scores, universal) -> OptionalValue(scores.takeIf { universal }) },
    )
        .filterPresent()
        .delay(10L, TimeUnit.SECONDS, scheduler)
        .cacheSubscribe()

    val levelTypesS = Observable.just(PerfectScoreLevelType.entries.toList()).cacheSubscribeBuffered()

    val perfectScoreSettingsS0 = perfectScoreSettingsS.ofType(ClubHolder::class.java).map { it.payload }
        .cacheSubscribeBuffered()

    // Each ChangeSettings event is paired with the most recently loaded settings as (event
    // payload, settings).
    val changeSettingsS =
        events
            .ofType(AppEvent.User.PerfectScore.ChangeSettings::class.java)
            .withLatestPair(perfectScoreSettingsS0).map(
        { (event, settings) -> Pair(event.payload, settings) },
    ).cacheSubscribe()
    // Each pair is turned into a Single by errorMapper. Because flatMapSingle lets several changes
    // run concurrently, their Failure2 results can feed errorS in any order.
    val perfectScoreSettingsS1 = changeSettingsS.flatMapSingle { errorMapper(it) }.cacheSubscribeBuffered()

    // Awards load when the perfect score screen reports CREATE and again on each
    // PerfectScore.Refresh event.
    val awardsTriggerS = Observable.merge(
        screenLifecycleEvents(events, Screen.PERFECT_SCORE, LifecycleCallbackType.CREATE),
        events.ofType(AppEvent.User.PerfectScore.Refresh::class.java)
    )
    val awardsRequestS = awardsTriggerS.map { Unit }
        .cacheSubscribe()
        .withLatest(tokenS)
        .withLatestPair(selectedAccountS)
    // switchMapSingle drops a pending award request when a newer trigger arrives, so only the
    // latest request's result is emitted.
    val awardsResultS = awardsRequestS.switchMapSingle { dispatcher(it, scheduler) as io.reactivex.SingleSource<Any> }.cacheSubscribeBuffered()
    // A non-ClubHolder result maps to OptionalValue(null) and clears the awards. startWith
    // supplies an empty value before the first result.
    val awardsS = awardsResultS.map { OptionalValue(it as? ClubHolder) }.map(
        { holder -> OptionalValue(holder.value?.payload) },
    )
        .startWith(OptionalValue(null))
        .cacheSubscribeBuffered()

    // OpenAwards does nothing while no awards payload is present. Otherwise it emits the perfect
    // score screen paired with the current awards.
    val openAwardsS =
        events
            .ofType(AppEvent.User.PerfectScore.OpenAwards::class.java)
            .withLatest(awardsS)
            .filterPresent().map(
        { awards -> Pair(Screen.PERFECT_SCORE, awards) },
    ).cacheSubscribe()

    // flatMap subscribes to all seven sources at once, so their failures interleave in arrival
    // order.
    val errorS = Observable.fromIterable(
        listOf(
            *arrayOf<pg.g_2<*>>(
                streamS.ofType(Failure2::class.java),
                perfectScoreS.ofType(Failure2::class.java),
                perfectScoreLevelsS.ofType(Failure2::class.java),
                perfectScoreSettingsS.ofType(Failure2::class.java),
                perfectScoreSettingsS1.ofType(Failure2::class.java),
                awardsS.ofType(Failure2::class.java),
                awardsResultS.ofType(Failure2::class.java)
            )
        )
    ).flatMap { it }

    val effectS = Observable.merge(
        errorS.map { OptionalValue(it) }.filterPresent(),
        levelUpS,
        openAwardsS
    )

    // The output carries the state streams for rendering, while effectS carries one-off errors,
    // level-ups and award navigation.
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
