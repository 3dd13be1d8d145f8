package com.talsatro.nortevan.appmodel

import appflow.RateAppSettingsRepo
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.time.Instant
import results.Initial
import state.ModelOutput

/**
 * The prompt asking the member to rate the app: [AppRatingFlows.createAppRatingFlow] reading the
 * app's events, the clock ([currentTimeS]), the install time and the stored prompt settings
 * ([rateAppPromptSettingsS], the stored rows: none yet is [Initial], a row its Success), and
 * writing the settings through [saveRateAppPromptSettings].
 *
 * The model has no state of its own. Its effects are the flow's view state: what made the prompt
 * come up (a RateAppTrigger) and the failures to show.
 */
fun rateAppModel(
    eventS: Flowable<AppEvent>,
    currentTimeS: Flowable<Instant>,
    appInstallTimeS: Observable<*>,
    rateAppPromptSettingsS: Flowable<*>,
    saveRateAppPromptSettings: (DbRateAppPromptSettings) -> Completable,
): ModelOutput<Unit> {
    val settingsResultS = rateAppPromptSettingsS.toObservable().map { rows ->
        (rows as List<*>).firstOrNull()?.let { FetchDataResult.Success(it) } ?: Initial
    }
    val output = AppRatingFlows.createAppRatingFlow(
        eventSubjectOfAppEvents(eventS), currentTimeS.toObservable(), appInstallTimeS, settingsResultS,
        RateAppSettingsRepo(saveRateAppPromptSettings),
    )
    return ModelOutput(Unit, output.stateS.toFlowable(BackpressureStrategy.BUFFER))
}
