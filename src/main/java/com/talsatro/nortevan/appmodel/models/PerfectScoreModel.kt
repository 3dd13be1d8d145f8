package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ClubUrlAction
import app.output.PerfectScoreAppOutput
import app.result.AuthFailure
import app.result.ClubHolder
import app.result.Failure2
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.PerfectScoreToSLink
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput
import java.time.LocalDateTime

/**
 * The Perfect Score programme: [createPerfectScoreModel] run on the app model's streams. The
 * stored rows reach it as the lookups it reads (the month's points, the member's levels, the
 * settings of the single row with id 1, which shows the change-of-calculation note until it is
 * stored), the selected membership as one too; a settings change is saved with [saveSettings],
 * and the terms link is asked for the home company with [generateTermsLink]. Its request to open
 * that link goes on as the browser's effect.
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
    // The home company's id (the company stream gives Unit while there is none).
    val companyIdS = homeCompanyS.toObservable()
        .map { company -> OptionalValue((company as? Number)?.toLong()) }
        .replay(1).autoConnect(0)
    val model = createPerfectScoreModel(
        eventS.toObservable(),
        homeCompanyS.toObservable(),
        nowS.toObservable(),
        tokenS.toObservable(),
        dataRepo,
        guestModeS.toObservable(),
        featureSettingS.toObservable(),
        selectedRemoteAccountS.map { ClubHolder(it) },
        perfectScoreS.toObservable().map<AuthFailure> { rows -> ClubHolder((rows as List<*>).filterIsInstance<DbPerfectScore>().firstOrNull()?.points ?: 0) },
        perfectScoreLevelsS.toObservable().map<AuthFailure> { rows -> ClubHolder(rows) },
        perfectScoreSettingsS.toObservable().map<AuthFailure> { rows ->
            ClubHolder((rows as List<*>).filterIsInstance<DbPerfectScoreSettings>().firstOrNull() ?: DbPerfectScoreSettings(1L, true))
        },
        { request ->
            // (ChangeSettings' payload, the stored settings): the note shows again only for a payload other than 0.
            val (payload, settings) = request as Pair<*, *>
            saveSettings((settings as DbPerfectScoreSettings).copy(showChangeCalculationModal = payload != 0))
                .toSingleDefault<Any>(Unit)
                .onErrorReturnItem(Failure2)
        },
        { request, callScheduler ->
            // ((trigger, token), selected membership): the link of the home company, with the session's token.
            val token = (((request as Pair<*, *>).first as Pair<*, *>).second).let { if (it is OptionalValue<*>) it.value else it } as String?
            if (token == null) Single.just<Any>(Failure2)
            else companyIdS.firstOrError()
                .flatMap { companyId -> generateTermsLink(token, companyId.value) }
                .subscribeOn(callScheduler as Scheduler)
                .map<Any> { ClubHolder(it) }
                .onErrorReturnItem(Failure2)
        },
        scheduler
    )
    val effectS = model.effectS.map { effect ->
        if (effect is Pair<*, *> && effect.first == Screen.PERFECT_SCORE) ClubUrlAction((effect.second as PerfectScoreToSLink).url)
        else effect
    }
    return ModelOutput(model.output, effectS.toFlowable(BackpressureStrategy.BUFFER))
}
