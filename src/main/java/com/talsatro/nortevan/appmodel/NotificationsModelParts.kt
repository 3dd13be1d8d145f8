package com.talsatro.nortevan.appmodel

import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.resources.NotificationsResource
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Completable
import io.reactivex.Single

/** True for a refresh of the notifications. */
internal val AppEvent.User.Refresh.isNotificationsRefresh: Boolean get() = payload == NotificationsResource

/**
 * The company of a selected remote account item: the account's company id, or the item as it is
 * (an id or an empty holder, which the fetch input reads itself).
 */
internal val Any?.company: Any
    get() = when (val account = (this as? OptionalValue<*>)?.value ?: (this as? AccountHolder)?.value ?: this) {
        is RemoteAccountDetails -> account.companyId
        else -> this ?: OptionalValue<Any>(null)
    }

/** Marks every notification as read (the provider's bound markAllNotificationsAsRead): Unit once done. */
internal fun (() -> Any?).markAllAsRead(): Single<Any> = (invoke() as Completable).toSingleDefault(Unit)

/** This RxJava 3 single as an RxJava 2 one (the database writes are RxJava 3, the model RxJava 2). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.toRx2(): Single<T> = Single.create { emitter ->
    val subscription = subscribe(emitter::onSuccess, emitter::tryOnError)
    emitter.setCancellable(subscription::dispose)
}

/** This RxJava 2 stream as an RxJava 3 one (the model's outputs are RxJava 3). */
internal fun <T : Any> io.reactivex.Observable<T>.toRx3(): io.reactivex.rxjava3.core.Observable<T> =
    io.reactivex.rxjava3.core.Observable.create { emitter ->
        val subscription = subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete)
        emitter.setCancellable(subscription::dispose)
    }
