package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.PerfectScoreAppOutput
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.PerfectScoreToSLink
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import state.ModelOutput
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * The Perfect Score programme of the home company. The month's points, the member's level (the
 * last stored) and the settings come from the database; they are fetched again for the selected
 * membership every ten minutes ([nowS]) and on a Perfect Score refresh ([DataRepo.fetchPerfectScore]),
 * while the company has the feature ([featureSettingS]) and the app is not in guest mode.
 * ChangeSettings stores whether the change-of-calculation note still shows ([saveSettings]). The
 * link to the programme's terms is asked for when its screen opens and on a refresh
 * ([generateTermsLink]); OpenAwards opens it. The effects are that link, a new level (ten seconds
 * after it is stored, so the screen has shown the points first) and the failures.
 */
fun perfectScoreModel(
    eventS: Flowable<AppEvent>,
    homeCompanyS: Flowable<*>,
    nowS: Flowable<LocalDateTime>,
    tokenS: Flowable<*>,
    dataRepo: DataRepo,
    guestModeS: Flowable<Boolean>,
    featureSettingS: Flowable<*>,
    selectedRemoteAccountS: Observable<*>,
    perfectScoreS: Flowable<*>,
    perfectScoreLevelsS: Flowable<*>,
    perfectScoreSettingsS: Flowable<*>,
    saveSettings: (DbPerfectScoreSettings) -> Completable,
    generateTermsLink: (String, Long?) -> Single<PerfectScoreToSLink>,
    scheduler: Scheduler,
): ModelOutput<PerfectScoreAppOutput> {
    val companyIdS = FeatureCalls.latest(
        homeCompanyS.map { OptionalValue(FeatureCalls.companyIdOf(it)) }.startWith(OptionalValue<Long>(null)).distinctUntilChanged()
    )
    // Whether the home company offers the programme, outside guest mode.
    val isActiveS = FeatureCalls.latest(
        Flowable.combineLatest(
            companyIdS,
            featureSettingS.map { it as Any }.startWith(emptyList<DbFeatureSetting>()),
            guestModeS.startWith(false),
            Function3 { companyId: OptionalValue<Long>, settings: Any, guestMode: Boolean ->
                !guestMode && (settings as? List<*>).orEmpty().filterIsInstance<DbFeatureSetting>().any {
                    it.featureName == DynamicFeature.PERFECT_SCORE && it.isAvailable && it.companyId == companyId.value
                }
            }
        ).distinctUntilChanged()
    )

    val levelTypesS = Flowable.just(PerfectScoreLevelType.entries.toList())
    val monthScoreS = FeatureCalls.latest(
        perfectScoreS.map { rows -> (rows as? List<*>).orEmpty().filterIsInstance<DbPerfectScore>().firstOrNull()?.points ?: 0 }
            .startWith(0)
            .distinctUntilChanged()
    )
    val currentLevelS = FeatureCalls.latest(
        perfectScoreLevelsS.map { rows ->
            OptionalValue((rows as? List<*>).orEmpty().filterIsInstance<DbPerfectScoreLevel>().lastOrNull { !it.isDeleted })
        }
            .startWith(OptionalValue<DbPerfectScoreLevel>(null))
            .distinctUntilChanged()
    )
    val settingsS = FeatureCalls.latest(
        perfectScoreSettingsS.map { rows ->
            (rows as? List<*>).orEmpty().filterIsInstance<DbPerfectScoreSettings>().firstOrNull { it.id == SETTINGS_ID }
                ?: DbPerfectScoreSettings(SETTINGS_ID, true)
        }
            .distinctUntilChanged()
    )

    val perfectScoreRefreshS = eventS.ofType(AppEvent.User.PerfectScore.Refresh::class.java).share()
    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java).filter { PerfectScoreRefreshPredicate(it) }
    val fetchTriggerS = Flowable.merge(nowS, perfectScoreRefreshS, refreshS)
        .withLatestFrom(isActiveS, BiFunction { _: Any, active: Boolean -> active })
        .filter { it }
        .map { Unit }
    val fetchOutput = dataRepo.fetchPerfectScore(
        tokenS.toObservable(),
        companyIdS.toObservable(),
        selectedRemoteAccountS.map { OptionalValue(FeatureCalls.accountIdOf(it)) }.replay(1).refCount(),
        fetchTriggerS.toObservable().share()
    )

    // The terms link, for the home company.
    val linkRequestS = Flowable.merge(
        screenLifecycleEvents(eventS, Screen.PERFECT_SCORE, LifecycleCallbackType.CREATE),
        perfectScoreRefreshS
    )
        .withLatestFrom(companyIdS, BiFunction { _: Any, companyId: OptionalValue<Long> -> companyId })
        .share()
    val linkResultS = FeatureCalls.call(linkRequestS, tokenS, scheduler) { token, companyId: OptionalValue<Long> ->
        generateTermsLink(token, companyId.value)
    }
    val termsLinkS = FeatureCalls.latest(
        linkResultS.map { OptionalValue((it as? FetchDataResult.Success)?.value) }
            .startWith(OptionalValue<PerfectScoreToSLink>(null))
    )
    val linkInProgressS = FeatureCalls.inProgress(linkRequestS, linkResultS)
    val isBusyS = FeatureCalls.latest(
        Flowable.combineLatest(
            fetchOutput.isLoadingS.toFlowable(BackpressureStrategy.LATEST).startWith(false),
            linkInProgressS,
            BiFunction { fetching: Boolean, linking: Boolean -> fetching || linking }
        ).distinctUntilChanged()
    )

    val openTermsS = eventS.ofType(AppEvent.User.PerfectScore.OpenAwards::class.java)
        .withLatestFrom(termsLinkS, BiFunction { _: Any, link: OptionalValue<PerfectScoreToSLink> -> link })
        .filter { it.isPresent() }
        .map { app.output.ClubUrlAction(it.get().url) }
    // A level stored after the first one known, while the programme is on.
    val newLevelS = currentLevelS
        .filter { it.isPresent() }
        .map { it.get() }
        .distinctUntilChanged(io.reactivex.functions.BiPredicate { old: DbPerfectScoreLevel, new: DbPerfectScoreLevel -> old.type == new.type })
        .skip(1)
        .withLatestFrom(isActiveS, BiFunction { level: DbPerfectScoreLevel, active: Boolean -> OptionalValue(level.takeIf { active }) })
        .filter { it.isPresent() }
        .map { it.get() }
        .delay(10L, TimeUnit.SECONDS, scheduler)
    val saveS = eventS.ofType(AppEvent.User.PerfectScore.ChangeSettings::class.java)
        .concatMap { event -> FeatureCalls.written(saveSettings(DbPerfectScoreSettings(SETTINGS_ID, event.payload != 0))) }
    val effectsS = Flowable.merge(
        listOf(
            openTermsS,
            newLevelS,
            saveS.ofType(FetchDataResult.Failure::class.java),
            linkResultS.ofType(FetchDataResult.Failure::class.java),
            fetchOutput.streamS.toFlowable(BackpressureStrategy.BUFFER).ofType(FetchDataResult.Failure::class.java),
        )
    )

    val state = PerfectScoreAppOutput(
        levelTypesS.toObservable(),
        monthScoreS.toObservable(),
        currentLevelS.toObservable(),
        settingsS.toObservable(),
        isBusyS.toObservable(),
        termsLinkS.toObservable()
    )
    return ModelOutput(state, effectsS)
}

/** The settings live in the single row with this id. */
private const val SETTINGS_ID = 1L
