package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.NotificationsAppOutput
import app.refresh.RefreshAll
import app.resources.NotificationsResource
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.NotificationItem
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import rxutils.shareEvents
import rxutils.shareReplayLatest
import state.ModelOutput

/** Shows the details of the notification [notificationId]. */
data class ShowNotificationDetails(val notificationId: Long)

/**
 * The push notifications (the same logic as createNotificationsModel, NotificationsFactory.kt): the
 * stored ones of the home company, newest first, fetched again on a notifications refresh and for a
 * new session or membership; the chosen one, which is marked as read; whether a fetch runs; and how
 * many are unread. Marking them all as read is a user event too.
 */
fun pushNotificationsModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    homeCompanyS: Flowable<Any>,
    selectedRemoteAccountS: Observable<*>,
    pushNotificationsS: Flowable<*>,
    pushNotificationFetch: (Long) -> Flowable<List<DbPushNotification>>,
    markNotificationAsRead: (Long) -> Completable,
    markAllNotificationsAsRead: () -> Completable
): ModelOutput<NotificationsAppOutput> {
    // The home company, whose notifications are fetched and shown.
    val companyIdS = homeCompanyS.map { OptionalValue(companyIdIn(it)) }
        .distinctUntilChanged()
        .shareReplayLatest()
    // A new session or membership loads them again, as does a notifications refresh.
    val sessionChangeS = Flowable.combineLatest(
        tokenS,
        selectedRemoteAccountS.toFlowable(BackpressureStrategy.LATEST).map { OptionalValue(presentValueOf(it)) },
        companyIdS,
        Function3 { token: OptionalValue<String>, account: OptionalValue<Any>, companyId: OptionalValue<Long> -> Triple(token, account, companyId) }
    ).distinctUntilChanged().filter { (token, _, companyId) -> token.isPresent() && companyId.isPresent() }.map { Unit }
    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
        .filter { it.payload == NotificationsResource || it.payload == RefreshAll }
        .map { Unit }
    val fetch = dataRepo.fetchPushNotifications(
        tokenS.toObservable(), sessionChangeS.toObservable(), companyIdS.toObservable(), refreshS.toObservable()
    )
    val fetchResultS = fetch.streamS.toFlowable(BackpressureStrategy.BUFFER).shareEvents()
    val isBusyS = fetch.isLoadingS.toFlowable(BackpressureStrategy.LATEST).startWith(false).distinctUntilChanged().shareReplayLatest()

    // Only the home company's notifications (and those of no company), newest first.
    val notificationsS = Flowable.combineLatest(
        pushNotificationsS.map { rows -> listRowsOf(rows).filterIsInstance<DbPushNotification>() },
        companyIdS,
        BiFunction { rows: List<DbPushNotification>, companyId: OptionalValue<Long> ->
            rows.filter { !it.isDeleted && (it.companyId == null || it.companyId == companyId.value) }
                .sortedByDescending { it.timestamp }
                .map { it.toItem() }
        }
    ).startWith(emptyList<NotificationItem>()).distinctUntilChanged().shareReplayLatest()
    val unreadCountS = notificationsS.map { items -> items.count { !it.isRead } }.distinctUntilChanged().shareReplayLatest()

    val chooseS = eventS.ofType(AppEvent.User.Notifications.ChooseNotificationDetails::class.java)
        .map { it.notification.id }
        .shareEvents()
    // The chosen notification as stored, so it shows as read once marked.
    val selectedNotificationS = chooseS
        .switchMap { id ->
            pushNotificationFetch(id).map { rows -> OptionalValue(rows.firstOrNull { !it.isDeleted }?.toItem()) }
        }
        .startWith(OptionalValue<NotificationItem>(null))
        // Connected now: the choice comes before the details screen reads it.
        .toObservable().replay(1).autoConnect(0)

    // Writes run in order and a failed one does not stop the next; failures are outputs.
    val markReadS = chooseS.concatMap { id -> markNotificationAsRead(id).written() }
    val markAllReadS = eventS.ofType(AppEvent.User.Notifications.MarkAllNotificationsAsRead::class.java)
        .concatMap { markAllNotificationsAsRead().written() }
    val effectsS = Flowable.merge(
        chooseS.map { ShowNotificationDetails(it) },
        Flowable.merge(markReadS, markAllReadS).ofType(FetchDataResult.Failure::class.java),
        fetchResultS.ofType(FetchDataResult.Failure::class.java)
    )

    val state = NotificationsAppOutput(
        notificationsS.toObservable(),
        selectedNotificationS,
        isBusyS.toObservable(),
        unreadCountS.toObservable()
    )
    return ModelOutput(state, effectsS)
}

private fun DbPushNotification.toItem() = NotificationItem(id, subject, content, sentDate, isRead)

// The writes run off the main thread (Room refuses the main thread).
private fun Completable.written(): Flowable<FetchDataResult<Unit>> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).toSingleDefault(Unit).asFetchResult().toFlowable()
