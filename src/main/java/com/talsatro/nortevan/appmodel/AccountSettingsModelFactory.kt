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

/**
 * Builds the account settings model from repository data, user events and session streams. It
 * keeps no state of its own, so each call builds a fresh set of streams.
 */
object AccountSettingsModelFactory {

    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        events: dg.e_2,
        sessionS: cg.c_2,
        sessionChangeS: cg.c_2,
        notificationsUpdater: AccountSettingsUpdater,
        privacyUpdater: AccountSettingsUpdater,
        featureSettingS: pg.g_2,
        accountNotificationsSettingsS: pg.g_2,
        classRemindersDialogSettingsS: pg.g_2,
        accountPrivacySettingsS: pg.g_2,
        torraVioDialogSettingsUpdater: ClassReminderDialogSettingsUpdater,
        scheduler: pg.o_2
    ): SettingsAppModelOutput {
        val settingsEvents = events.F(AppEvent.User.Settings::class.java)

        // Notification settings come from three sources: loaded values, loading states and session
        // changes. sessionChangeS also feeds featureSettingsS and reminderDialogSettingsS below.
        val loadedNotificationsSettings = dh.f0_2(
            accountNotificationsSettingsS.F(Loaded::class.java),
            SettingsFunctions(SettingsMappers(14), 7),
            3
        )
        val loadingNotificationsSettings = dh.f0_2(
            accountNotificationsSettingsS.F(Loading::class.java),
            SettingsFunctions(SettingsMappers(21), 14),
            3
        )
        val notificationsSettingsS = pg.g_2.C(
            loadedNotificationsSettings,
            loadingNotificationsSettings,
            dh.f0_2(sessionChangeS, SettingsFunctions(SettingsMappers(23), 15), 3)
        ).shareReplay()

        val updateNotificationsEvents = settingsEvents.F(AppEvent.User.Settings.UpdateNotifications::class.java)
        val notificationsUpdateRequests = updateNotificationsEvents.withLatest(sessionS)
        // notificationsUpdater and privacyUpdater have the same type, so swapping them would
        // compile. One result stream feeds the updating flag, the account refetch, the failure
        // merge and the success events.
        val notificationsUpdateResults = ch.f_2(
            notificationsUpdateRequests,
            SettingsFunctions(ApiCallMappers(24, scheduler, notificationsUpdater), 21),
            1
        ).shareEvents()
        // The flag takes both the update event itself and its result, so it reacts at the start of
        // the request and again once it finishes.
        val notificationsUpdating = pg.g_2.B(
            dh.f0_2(updateNotificationsEvents, SettingsFunctions(SettingsMappers(24), 16), 3),
            dh.f0_2(notificationsUpdateResults, SettingsFunctions(SettingsMappers(25), 18), 3)
        )
        val notificationsUpdatingS = notificationsUpdating.I(false)

        val updatePrivacyEvents = settingsEvents.F(AppEvent.User.Settings.UpdatePrivacy::class.java)
        val privacyUpdateRequests = updatePrivacyEvents.withLatest(sessionS)
        val privacyUpdateResults = ch.f_2(
            privacyUpdateRequests,
            SettingsFunctions(ApiCallMappers(23, scheduler, privacyUpdater), 19),
            1
        ).shareEvents()
        // Same shape as notificationsUpdating, from the privacy event and its result.
        val privacyUpdatingS = pg.g_2.B(
            dh.f0_2(updatePrivacyEvents, SettingsFunctions(SettingsMappers(19), 17), 3),
            dh.f0_2(privacyUpdateResults, SettingsFunctions(SettingsMappers(27), 26), 3)
        ).I(false).shareReplay()

        val loadedPrivacySettings = dh.f0_2(
            accountPrivacySettingsS.F(Loaded::class.java),
            SettingsFunctions(PrivacySettingsMappers(1), 27),
            3
        )
        val loadingPrivacySettings = dh.f0_2(
            accountPrivacySettingsS.F(Loading::class.java),
            SettingsFunctions(PrivacySettingsMappers(2), 28),
            3
        )
        // These failures are used twice: here through PrivacySettingsMappers(3) to produce
        // settings, and again in the failure merge below.
        val privacySettingsFailures = accountPrivacySettingsS.F(FailureWithData::class.java).shareReplay()
        val privacySettingsS = pg.g_2.C(
            loadedPrivacySettings,
            dh.f0_2(privacySettingsFailures, SettingsFunctions(PrivacySettingsMappers(3), 6), 3),
            loadingPrivacySettings
        ).I(AccountPrivacySettings()).shareReplay()

        val featureSettings = dh.f0_2(
            featureSettingS.F(Loaded::class.java),
            SettingsFunctions(SettingsMappers(15), 8),
            3
        ).I(emptyList<Any>())
        val featureSettingsS = pg.g_2.B(
            featureSettings,
            dh.f0_2(sessionChangeS, SettingsFunctions(SettingsMappers(16), 9), 3)
        ).shareReplay()

        val reminderDialogSettings = dh.f0_2(
            classRemindersDialogSettingsS.F(Loaded::class.java),
            SettingsFunctions(SettingsMappers(17), 10),
            3
        ).I(DbTorraVioDialogSettings(true))
        val reminderDialogSettingsS = pg.g_2.B(
            reminderDialogSettings,
            dh.f0_2(sessionChangeS, SettingsFunctions(SettingsMappers(18), 11), 3)
        ).shareReplay()

        val reminderDialogUpdates = dh.f0_2(
            settingsEvents.F(AppEvent.User.Settings.UpdateTorraVioDialogSettings::class.java),
            SettingsFunctions(SettingsMappers(20), 12),
            3
        )
        // These results reach the output only through the failure merge. No success of a reminder
        // dialog update becomes an app event.
        val reminderDialogUpdateResults = ch.f_2(
            reminderDialogUpdates,
            SettingsFunctions(ReminderDialogMappers(4, torraVioDialogSettingsUpdater), 20),
            1
        )

        // Account settings are refetched after every notifications or privacy update
        val updateResults = pg.g_2.B(notificationsUpdateResults, privacyUpdateResults)
        // Every result of either update goes to mapper 22 here, because nothing selects Success or
        // Failure before it.
        val accountSettingsS = dataRepo.fetchAccountSettings(
            sessionS,
            dh.f0_2(updateResults, SettingsFunctions(SettingsMappers(22), 13), 3).shareEvents()
        ).streamS

        // Two groups are merged here: failed update calls, and failures from the six load or
        // result streams in the list.
        val failures = pg.g_2.B(
            pg.g_2.B(
                notificationsUpdateResults.F(Failure::class.java),
                privacyUpdateResults.F(Failure::class.java)
            ),
            pg.g_2.u(
                listOf(
                    accountNotificationsSettingsS.F(Failure::class.java),
                    accountSettingsS.F(Failure::class.java),
                    classRemindersDialogSettingsS.F(Failure::class.java),
                    featureSettingS.F(Failure::class.java),
                    privacySettingsFailures,
                    reminderDialogUpdateResults.F(Failure::class.java)
                )
            ).r(wg.c_2.a)
        )
        val errorEvents = dh.f0_2(failures, FunctionAdapters(SettingsErrorMappers.accountSettings, 0), 3).filterNotNull()

        // Only notification and privacy successes become app events, together with the mapped
        // errors.
        val appEvents = pg.g_2.D(
            dh.f0_2(
                notificationsUpdateResults.F(Success::class.java),
                SettingsFunctions(SettingsMappers(26), 22),
                3
            ),
            dh.f0_2(
                privacyUpdateResults.F(Success::class.java),
                SettingsFunctions(SettingsMappers(28), 23),
                3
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
