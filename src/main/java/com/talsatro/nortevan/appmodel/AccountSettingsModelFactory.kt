/*
 * Turns settings state streams and user settings events into the account settings screen's state
 * streams and one-off app events. Notifications, privacy, feature and reminder-dialog settings
 * each become a shareReplay'd stream merged from repository states, and session changes also feed
 * three of them. Notification, privacy and reminder-dialog update events run calls through their
 * updaters. Notification and privacy results drive the updating flags, the account settings fetch,
 * success events and errors.
 */
package com.talsatro.nortevan.appmodel

import appmodels.AccountSettingsUpdater
import appmodels.ApiCallMappers
import appmodels.ClassReminderDialogSettingsUpdater
import appmodels.FunctionAdapters
import appmodels.PrivacySettingsMappers
import appmodels.ReminderDialogMappers
import app.output.SettingsAppModelOutput
import app.output.SettingsAppOutput
import appmodels.SettingsErrorMappers
import appmodels.SettingsFunctions
import appmodels.SettingsMappers

import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.repo.DataRepo

import rxutil.filterNotNull
import rxutil.shareEvents
import rxutil.shareReplay
import rxutil.withLatest

import states.Failure
import states.FailureWithData
import states.Loaded
import states.Loading
import states.Success
import io.reactivex.Observable

object AccountSettingsModelFactory {

    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        events: dg.e_2<AppEvent>,
        sessionS: Observable<*>,
        sessionChangeS: Observable<*>,
        notificationsUpdater: AccountSettingsUpdater,
        privacyUpdater: AccountSettingsUpdater,
        featureSettingS: pg.g_2<*>,
        accountNotificationsSettingsS: pg.g_2<*>,
        classRemindersDialogSettingsS: pg.g_2<*>,
        accountPrivacySettingsS: pg.g_2<*>,
        torraVioDialogSettingsUpdater: ClassReminderDialogSettingsUpdater,
        scheduler: pg.o_2
    ): SettingsAppModelOutput {
        val settingsEvents = events.ofType(AppEvent.User.Settings::class.java)

        val loadedNotificationsSettings = accountNotificationsSettingsS.ofType(Loaded::class.java).map(
            SettingsFunctions(SettingsMappers(14), 7),
        )
        val loadingNotificationsSettings = accountNotificationsSettingsS.ofType(Loading::class.java).map(
            SettingsFunctions(SettingsMappers(21), 14),
        )
        // Values arrive in merge order, so after a session change the mapped session value stands
        // until the repository emits again.
        val notificationsSettingsS = Observable.merge(
            loadedNotificationsSettings,
            loadingNotificationsSettings,
            sessionChangeS.map(SettingsFunctions(SettingsMappers(23), 15))
        ).shareReplay()

        val updateNotificationsEvents = settingsEvents.ofType(AppEvent.User.Settings.UpdateNotifications::class.java)
        // Pairs each update event with sessionS via withLatest, and the updater call receives this
        // pair.
        val notificationsUpdateRequests = updateNotificationsEvents.withLatest(sessionS)
        // switchMapSingle disposes a running call when a newer update event arrives, so only the
        // latest result is emitted. Four chains consume these results: the updating flag, the
        // account settings fetch trigger, failures and success events.
        val notificationsUpdateResults = notificationsUpdateRequests.switchMapSingle(
            SettingsFunctions(ApiCallMappers(24, scheduler, notificationsUpdater), 21),
        ).shareEvents()
        val notificationsUpdating = Observable.merge(
            updateNotificationsEvents.map(SettingsFunctions(SettingsMappers(24), 16)),
            notificationsUpdateResults.map(SettingsFunctions(SettingsMappers(25), 18))
        )
        // startWith(false) gives the flag a value before any update event, and each later event
        // and result is mapped into it.
        val notificationsUpdatingS = notificationsUpdating.startWith(false)

        val updatePrivacyEvents = settingsEvents.ofType(AppEvent.User.Settings.UpdatePrivacy::class.java)
        val privacyUpdateRequests = updatePrivacyEvents.withLatest(sessionS)
        val privacyUpdateResults = privacyUpdateRequests.switchMapSingle(
            SettingsFunctions(ApiCallMappers(23, scheduler, privacyUpdater), 19),
        ).shareEvents()
        val privacyUpdatingS = Observable.merge(
            updatePrivacyEvents.map(SettingsFunctions(SettingsMappers(19), 17)),
            privacyUpdateResults.map(SettingsFunctions(SettingsMappers(27), 26))
        ).startWith(false).shareReplay()

        val loadedPrivacySettings = accountPrivacySettingsS.ofType(Loaded::class.java).map(
            SettingsFunctions(PrivacySettingsMappers(1), 27),
        )
        val loadingPrivacySettings = accountPrivacySettingsS.ofType(Loading::class.java).map(
            SettingsFunctions(PrivacySettingsMappers(2), 28),
        )
        // Shared because it feeds both privacySettingsS and the failures merge.
        val privacySettingsFailures = accountPrivacySettingsS.ofType(FailureWithData::class.java).shareReplay()
        // A FailureWithData state still yields a settings value as well as an error. startWith
        // puts a default-constructed AccountPrivacySettings first, before the repository emits.
        val privacySettingsS = Observable.merge(
            loadedPrivacySettings,
            privacySettingsFailures.map(SettingsFunctions(PrivacySettingsMappers(3), 6)),
            loadingPrivacySettings
        ).startWith(AccountPrivacySettings()).shareReplay()

        // Only Loaded states become values, and an empty list comes first.
        val featureSettings = featureSettingS.ofType(Loaded::class.java).map(
            SettingsFunctions(SettingsMappers(15), 8),
        ).startWith(emptyList<Any>())
        val featureSettingsS = Observable.merge(
            featureSettings,
            sessionChangeS.map(SettingsFunctions(SettingsMappers(16), 9))
        ).shareReplay()

        // DbTorraVioDialogSettings(true) is the value until a Loaded state arrives, and other
        // states never become values here.
        val reminderDialogSettings = classRemindersDialogSettingsS.ofType(Loaded::class.java).map(
            SettingsFunctions(SettingsMappers(17), 10),
        ).startWith(DbTorraVioDialogSettings(true))
        val reminderDialogSettingsS = Observable.merge(
            reminderDialogSettings,
            sessionChangeS.map(SettingsFunctions(SettingsMappers(18), 11))
        ).shareReplay()

        val reminderDialogUpdates = settingsEvents.ofType(AppEvent.User.Settings.UpdateTorraVioDialogSettings::class.java).map(
            SettingsFunctions(SettingsMappers(20), 12),
        )
        // Unlike the notification and privacy updates, this call is not paired with sessionS, and
        // its results are used only for failures.
        val reminderDialogUpdateResults = reminderDialogUpdates.switchMapSingle(
            SettingsFunctions(ReminderDialogMappers(4, torraVioDialogSettingsUpdater), 20),
        )

        // Account settings are refetched after every notifications or privacy update
        val updateResults = Observable.merge(notificationsUpdateResults, privacyUpdateResults)
        // Only failures of this stream are used here, and its values never reach the returned
        // output.
        val accountSettingsS = dataRepo.fetchAccountSettings(
            sessionS,
            updateResults.map(SettingsFunctions(SettingsMappers(22), 13)).shareEvents()
        ).streamS

        // Two update-result failure streams and six state failure streams are merged.
        // fromIterable(...).flatMap subscribes to each listed stream, so a failure from any of
        // them reaches the error mapper.
        val failures = Observable.merge(
            Observable.merge(
                notificationsUpdateResults.ofType(Failure::class.java),
                privacyUpdateResults.ofType(Failure::class.java)
            ),
            Observable.fromIterable(
                listOf(
                    accountNotificationsSettingsS.ofType(Failure::class.java),
                    accountSettingsS.ofType(Failure::class.java),
                    classRemindersDialogSettingsS.ofType(Failure::class.java),
                    featureSettingS.ofType(Failure::class.java),
                    privacySettingsFailures,
                    reminderDialogUpdateResults.ofType(Failure::class.java)
                )
            ).flatMap { it }
        )
        // filterNotNull drops failures the mapper returns null for, so not every failure becomes
        // an event.
        val errorEvents = failures.map(FunctionAdapters(SettingsErrorMappers.accountSettings, 0)).filterNotNull()

        // Only successful notification or privacy updates and mapped errors become one-off events
        // here.
        val appEvents = Observable.mergeArray(
            notificationsUpdateResults.ofType(Success::class.java).map(
                SettingsFunctions(SettingsMappers(26), 22),
            ),
            privacyUpdateResults.ofType(Success::class.java).map(
                SettingsFunctions(SettingsMappers(28), 23),
            ),
            errorEvents
        )
        return SettingsAppModelOutput(
            SettingsAppOutput(
                notificationsSettingsS,
                notificationsUpdatingS,
                privacySettingsS,
                privacyUpdatingS,
                featureSettingsS,
                reminderDialogSettingsS
            ),
            appEvents
        )
    }
}
