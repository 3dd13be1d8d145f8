package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.DataRepoProvider
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/*
 * What the home effects (createHomeEffects) read from the settings, the bookings and the events.
 */

/** Whether class reminders are on in the account's notification settings (the TorraVio switch); false without settings. */
internal val Any?.classRemindersEnabled: Boolean
    get() = when (this) {
        is DbAccountNotificationsSettings -> isTorraVioActive
        is AccountNotificationsSettings -> isTorraVioActive
        is FetchDataResult.Success<*> -> value.classRemindersEnabled
        is OptionalValue<*> -> value.classRemindersEnabled
        else -> false
    }

/** The booked classes of a bookings value: the classes of a list that have a booking, or the one class's bookings. */
internal val Any?.bookings: List<Any?>
    get() = when (this) {
        is List<*> ->
            if (all { it is ClassesDetailsWithBookings || it is FullClassesDetailsWithBookings }) filter { it.bookings.isNotEmpty() }
            else this
        is ClassesDetailsWithBookings -> bookings
        is FullClassesDetailsWithBookings -> bookings
        is FetchDataResult.Success<*> -> value.bookings
        is OptionalValue<*> -> value.bookings
        else -> emptyList()
    }

/** The lifecycle events of [screen] of the kind [type]. */
fun Observable<*>.screenLifecycleS(screen: Screen, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
    ofType(AppEvent.System.Lifecycle::class.java).filter { it.screen == screen && it.type == type }

/**
 * The provider's check, run again on each home or reminder settings creation and given as it is
 * (the provider handed to createHomeEffects is the exact-alarm permission check, whose answer
 * becomes isAlarmPermissionGrantedS).
 */
fun DataRepoProvider.fetchUpcomingClasses(): Single<Any> = callNow()
