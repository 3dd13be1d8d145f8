package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.repo.DataRepo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.output.DataRepoProvider
import output.DbWriteErrorPolicy
import app.output.NotificationsAppOutput
import output.NotificationsOutput
import result.Completed
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import result.RequestFailure
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import rxutil.mapToEvent
import shared.SharedObservable

/**
 * Combines user and screen refresh triggers, loads push notifications, and handles marking them as
 * read. Read-state changes, the stored list and its count go to the app output; detail requests
 * and failures go out as effects.
 */
fun createNotificationsModel(
    dataRepo: DataRepo,
    eventS: PublishRelay<AppEvent>,
    userTokenS: Observable<*>,
    refreshS: SharedObservable<*>,
    selectedRemoteAccountS: Observable<*>,
    dbLoadDbPushNotifications: Observable<*>,
    dbWriteErrorPolicy: DbWriteErrorPolicy,
    dbWriteDefaultErrorPolicy: DbWriteErrorPolicy,
    dataRepoProvider: () -> Any?
): NotificationsOutput {

    // Only user refreshes flagged for notifications count, plus every shared refresh. Both become
    // a plain trigger.
    val refreshNotificationsS = Observable.merge(
        eventS
            .ofType(AppEvent.User.Refresh::class.java)
            .filter { it.isNotificationsRefresh }
            .cast(AppEvent.User.Refresh::class.java),
        refreshS.mapToEvent()
    )
        .map { }
        .cacheSubscribe()
    val fetch = dataRepo.fetchPushNotifications(
        userTokenS,
        refreshS,
        selectedRemoteAccountS.map { it.company }.cacheSubscribeBuffered(),
        refreshNotificationsS
    )
    val notificationsS = fetch.streamS.cacheSubscribeBuffered()

    val chooseNotificationS = eventS
        .ofType(AppEvent.User.Notifications.ChooseNotificationDetails::class.java)
        .cacheSubscribe()
    val chosenNotificationS = chooseNotificationS.map { it.notification }.cacheSubscribeBuffered()
    // The details effect carries only the id, not the whole notification.
    val showNotificationDetailsS = chooseNotificationS.map { it.notification.id }.cacheSubscribe()

    // switchMapSingle drops a pending mark when another notification is chosen. Errors become
    // RequestFailure so they reach failureS.
    val markNotificationAsReadS = chosenNotificationS
        .switchMapSingle { dbWriteDefaultErrorPolicy.markAsRead(it).toRx2() }
        .map<Any> { Success(it) }
        .onErrorReturn { RequestFailure(it) }
        .cacheSubscribe()

    val markAllNotificationsAsReadS = eventS
        .ofType(AppEvent.User.Notifications.MarkAllNotificationsAsRead::class.java)
        .map { }
        .cacheSubscribe()

    val markAllAsReadS = markAllNotificationsAsReadS
        .switchMapSingle { dataRepoProvider.markAllAsRead() }
        .map<Any> { Success(it) }
        .onErrorReturn { RequestFailure(it) }
        .cacheSubscribe()

    val markAsReadS = Observable.merge(markAllAsReadS, markNotificationAsReadS).cacheSubscribe()

    // concatMap runs every write in choice order and cancels none, unlike the switch above.
    val writeResultS = chosenNotificationS
        .concatMap { dbWriteErrorPolicy.markAsRead(it).toRx2().toObservable() }
        .cacheSubscribeBuffered()
    val writeSuccessS = writeResultS
        .ofType(Success::class.java)
        .map { it.value }
        .cacheSubscribeBuffered()
    val writeCompletedS = writeResultS
        .ofType(Completed::class.java)
        .map { }
        .cacheSubscribe()

    // Only successful loads give a list, and failures go to failureS. It starts empty so list and
    // count have a value before the first load.
    val dbNotificationsS = dbLoadDbPushNotifications
        .ofType(Success::class.java)
        .map { it.value }
        .map { it as List<*> }
        .startWith(emptyList<Any>())
        .cacheSubscribeBuffered()
    // The count of the stored notifications not read yet. It reads 0 until a load succeeds.
    val unreadCountS = dbNotificationsS.map { rows -> rows.count { !(it as DbPushNotification).isRead } }.cacheSubscribeBuffered()

    val isLoadingS = fetch.isLoadingS.cacheSubscribeBuffered()
    val writeEventS = Observable.merge(writeSuccessS, writeCompletedS).cacheSubscribeBuffered()
    val appOutput = NotificationsAppOutput(dbNotificationsS, writeEventS, isLoadingS, unreadCountS)

    // failures of every source are reported on one stream
    val failureS = Observable.merge(
        listOf(
            dbLoadDbPushNotifications.ofType(Failure::class.java),
            writeResultS.ofType(Failure::class.java),
            markAsReadS.ofType(Failure::class.java),
            notificationsS.ofType(Failure::class.java)
        )
    )
    val effectS = Observable.merge(showNotificationDetailsS, failureS.map { it.cause ?: RuntimeException(it.message) }.mapToEvent())
    return NotificationsOutput(appOutput, effectS.toRx3())
}
