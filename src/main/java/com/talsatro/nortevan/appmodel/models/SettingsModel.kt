package com.talsatro.nortevan.appmodel

import app.output.SettingsAppOutput
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.repo.DataRepo
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput
import states.Loaded

/**
 * The account's settings, as [AccountSettingsModelFactory.create] makes them: the app's events on
 * the event subject it reads, the token and logout streams as Observables, each database stream's
 * rows as a Loaded state, and its output and app events as the app model's ModelOutput.
 */
fun settingsModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    logoutS: Flowable<Unit>,
    updateNotificationsSettings: (String, AccountNotificationsSettings) -> Single<EmptyResponse>,
    updatePrivacySettings: (String, AccountPrivacySettings) -> Single<EmptyResponse>,
    featureSettingsS: Flowable<*>,
    accountNotificationsSettingsS: Flowable<*>,
    torraVioSettingsS: Flowable<*>,
    privacySettingsS: Flowable<*>,
    saveTorraVioSettings: (DbTorraVioDialogSettings) -> Completable,
    scheduler: Scheduler,
): ModelOutput<SettingsAppOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val (output, commandS) = AccountSettingsModelFactory.create(
        dataRepo, events, tokenS.toObservable(), logoutS.toObservable(),
        { token, settings -> updateNotificationsSettings(token, settings as AccountNotificationsSettings) },
        { token, settings -> updatePrivacySettings(token, settings as AccountPrivacySettings) },
        featureSettingsS.loaded(), accountNotificationsSettingsS.loaded(), torraVioSettingsS.loaded(),
        privacySettingsS.loaded(), saveTorraVioSettings, scheduler
    )
    return ModelOutput(output, commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/** Each list of stored rows as the Loaded state the settings model reads. */
private fun Flowable<*>.loaded() = map { Loaded(it) }.toObservable()
