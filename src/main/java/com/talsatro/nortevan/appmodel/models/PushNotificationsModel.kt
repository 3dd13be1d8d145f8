package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.NotificationsAppOutput
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.NotificationItem
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import output.DbWriteErrorPolicy
import state.ModelOutput

/**
 * The push notifications, as [createNotificationsModel] makes them: the app's events on its relay,
 * the home company as the trigger that fetches them, the stored rows as a Success, the chosen
 * notification read from the database by its id ([pushNotificationFetch]) and marked as read
 * ([markNotificationAsRead]), and [markAllNotificationsAsRead] for the user's mark-all. Its output
 * and effects are the app model's ModelOutput.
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
    val events = PublishRelay.create<AppEvent>().also { eventS.subscribe(it) }
    // The chosen notification as stored (an OptionalValue of the row), or the Failure of the read.
    val storedNotification = object : NotificationWrites() {
        override fun markAsRead(notification: Any) = written(
            pushNotificationFetch((notification as NotificationItem).id).firstOrError()
                .map<Any> { rows -> FetchDataResult.Success(OptionalValue(rows.firstOrNull())) }
                .onErrorReturn { FetchDataResult.Failure<Any>(it) }
        )
    }
    // The room database writes off the main thread.
    val markedAsRead = object : NotificationWrites() {
        override fun markAsRead(notification: Any) = written(
            markNotificationAsRead((notification as NotificationItem).id).subscribeOn(Schedulers.io()).toSingleDefault(Unit)
        )
    }
    val output = createNotificationsModel(
        dataRepo, events, tokenS.toObservable(), homeCompanyS.toObservable(), selectedRemoteAccountS,
        pushNotificationsS.map { FetchDataResult.Success(it) }.toObservable(), storedNotification, markedAsRead,
        { markAllNotificationsAsRead().subscribeOn(Schedulers.io()) }
    )
    // The chosen notification as stored; the model's stream also tells when each read completed.
    val selectedNotificationS = output.appOutput.selectedNotificationS.ofType(OptionalValue::class.java).replay(1).autoConnect(0)
    return ModelOutput(
        output.appOutput.copy(selectedNotificationS = selectedNotificationS),
        Flowable.fromPublisher(output.effectS.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
    )
}

/** The notification writes of the model, as RxJava 3 singles; it saves no reminders. */
private abstract class NotificationWrites : DbWriteErrorPolicy {

    override fun saveReminders(bookings: Any): io.reactivex.rxjava3.core.Observable<Any> =
        io.reactivex.rxjava3.core.Observable.empty()

    /** This RxJava 2 single as an RxJava 3 one. */
    protected fun written(write: io.reactivex.Single<*>): io.reactivex.rxjava3.core.Single<Any> =
        io.reactivex.rxjava3.core.Single.fromPublisher(write.map<Any> { it }.toFlowable())
}
