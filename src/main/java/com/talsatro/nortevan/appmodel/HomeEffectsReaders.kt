package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/*
 * What the home effects (createHomeEffects) read from the bookings and the events, and the
 * reminders they build.
 */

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
 * (the provider handed to createHomeEffects is the exact-alarm permission check, a Single, whose
 * answer becomes isAlarmPermissionGrantedS).
 */
fun ei.a_2<Any?>.fetchUpcomingClasses(): Single<Any> =
    Single.fromCallable<Any> { (invoke() as io.reactivex.Single<*>).blockingGet()!! }

/**
 * The reminders of the booked classes: each class of [classes] (the saved classes) that the member
 * or a family member of [familyMembers] booked ([bookings]), at the reminder [period].
 */
internal fun remindersOf(bookings: Any?, classes: Any?, period: Any?, familyMembers: Any?): List<DbTorraVio> {
    val family = ClassesSupport.familyIdsOf(familyMembers)
    val booked = (bookings as List<*>).filterIsInstance<DbClassBooking>()
        .filter { it.relationId == null || it.relationId in family }
        .map { it.classesId }.toSet()
    return (classes as List<*>).filterIsInstance<FullClassesDetailsWithBookings>()
        .filter { it.details.id in booked }
        .map { (details, classBookings) ->
            DbTorraVio(details.id, details.startDate.toString(), details.clubName, details.name, details.clubZone,
                period as DbTorraVioPeriod, classBookings.any { it.isStandby })
        }
}
