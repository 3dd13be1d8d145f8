package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.SettingsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * The account's settings: the notification switches and the privacy switches as stored
 * ([accountNotificationsSettingsS], [privacySettingsS]), saved on the server by UpdateNotifications
 * ([updateNotificationsSettings]) and UpdatePrivacy ([updatePrivacySettings]) with the latest
 * token, after which the settings are fetched again into the database; the company's features
 * ([featureSettingsS]); and whether the class reminder dialog still shows ([torraVioSettingsS]),
 * turned off by UpdateTorraVioDialogSettings ([saveTorraVioSettings]). A logout forgets the
 * settings shown until the database gives new ones.
 *
 * The effects are the successful saves and every failure.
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
    val notificationsS = FeatureCalls.latest(
        Flowable.merge(
            accountNotificationsSettingsS.map { rows ->
                OptionalValue(rowsOf<DbAccountNotificationsSettings>(rows).firstOrNull { !it.isDeleted }?.let(::notificationsOf))
            },
            logoutS.map { OptionalValue<AccountNotificationsSettings>(null) },
        ).distinctUntilChanged()
    )
    val privacyS = FeatureCalls.latest(
        Flowable.merge(
            privacySettingsS.map { rows ->
                rowsOf<DbAccountPrivacySettings>(rows).firstOrNull { !it.isDeleted }?.let(::privacyOf)
                    ?: AccountPrivacySettings()
            },
            logoutS.map { AccountPrivacySettings() },
        ).startWith(AccountPrivacySettings()).distinctUntilChanged()
    )
    val featuresS = FeatureCalls.latest(
        Flowable.merge(
            featureSettingsS.map { rows -> rowsOf<DbFeatureSetting>(rows) },
            logoutS.map { emptyList<DbFeatureSetting>() },
        ).startWith(emptyList<DbFeatureSetting>()).distinctUntilChanged()
    )
    // The dialog shows until it is turned off; no stored row means it still shows.
    val torraVioDialogS = FeatureCalls.latest(
        Flowable.merge(
            torraVioSettingsS.map { rows -> rowsOf<DbTorraVioDialogSettings>(rows).firstOrNull() ?: DbTorraVioDialogSettings(true) },
            logoutS.map { DbTorraVioDialogSettings(true) },
        ).startWith(DbTorraVioDialogSettings(true)).distinctUntilChanged()
    )

    val settingsEventS = eventS.ofType(AppEvent.User.Settings::class.java)
    val updateNotificationsS = settingsEventS.ofType(AppEvent.User.Settings.UpdateNotifications::class.java).share()
    val notificationsResultS = FeatureCalls.call(updateNotificationsS, tokenS, scheduler) { token, event: AppEvent.User.Settings.UpdateNotifications ->
        updateNotificationsSettings(token, event.settings)
    }
    val notificationsInProgressS = FeatureCalls.inProgress(updateNotificationsS, notificationsResultS)

    val updatePrivacyS = settingsEventS.ofType(AppEvent.User.Settings.UpdatePrivacy::class.java).share()
    val privacyResultS = FeatureCalls.call(updatePrivacyS, tokenS, scheduler) { token, event: AppEvent.User.Settings.UpdatePrivacy ->
        updatePrivacySettings(token, event.settings)
    }
    val privacyInProgressS = FeatureCalls.inProgress(updatePrivacyS, privacyResultS)

    // Turning the reminder dialog off is stored at once, one write after the other.
    val torraVioWriteS = settingsEventS.ofType(AppEvent.User.Settings.UpdateTorraVioDialogSettings::class.java)
        .concatMap { FeatureCalls.written(saveTorraVioSettings(DbTorraVioDialogSettings(false))) }

    // After each save, successful or not, the server's settings are fetched into the database.
    val refetchS = Flowable.merge(notificationsResultS, privacyResultS).map { Unit }
    val fetchOutput = dataRepo.fetchAccountSettings(tokenS.toObservable(), refetchS.toObservable().share())

    val effectsS = Flowable.mergeArray(
        notificationsResultS,
        privacyResultS,
        torraVioWriteS.ofType(FetchDataResult.Failure::class.java),
        fetchOutput.streamS.toFlowable(BackpressureStrategy.BUFFER).ofType(FetchDataResult.Failure::class.java),
    )
    return ModelOutput(
        SettingsAppOutput(
            notificationsS.toObservable(),
            notificationsInProgressS.toObservable(),
            privacyS.toObservable(),
            privacyInProgressS.toObservable(),
            featuresS.toObservable(),
            torraVioDialogS.toObservable(),
        ),
        effectsS
    )
}

/** The rows of a database list item; anything else is no rows. */
private inline fun <reified T> rowsOf(item: Any?): List<T> = (item as? List<*>)?.filterIsInstance<T>() ?: emptyList()

private fun notificationsOf(row: DbAccountNotificationsSettings) = AccountNotificationsSettings(
    row.isClubNotificationsActive,
    row.isBookingsNotificationsActive,
    row.isClubGamesAndGoalsNotificationsActive,
    row.isDealsAndOffersNotificationsActive,
    row.isSmsNotificationsActive,
    row.isEmailNotificationsActive,
    row.isPushNotificationsChannelActive,
    row.isTorraVioActive,
    row.minutesBeforeTorraVioConfiguration,
)

private fun privacyOf(row: DbAccountPrivacySettings) = AccountPrivacySettings(
    row.showUserClassBookings,
    row.showUserOnPerfectScoreLeaderboard,
    row.showUserOnClubGamesLeaderboards,
)
