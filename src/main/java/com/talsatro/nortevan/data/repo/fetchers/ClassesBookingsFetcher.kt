/*
 * Turns user actions into network calls and refreshes booking data. bookClass and
 * cancelClassBooking each pair the latest triggered request with the latest non-null token, call
 * the api, and wrap the outcome with mapToFetchDataResult. classesBookingsFetcher zips the
 * booking, class and participant fetchers for a CompanyI receiver.
 */
package com.talsatro.nortevan.data.repo.fetchers

import app.support.pairWithLatest
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.repo.BookClassI
import com.talsatro.nortevan.data.repo.CancelClassI
import com.talsatro.nortevan.data.repo.ClassBookingData
import com.talsatro.nortevan.data.repo.ClassWithRelationIds
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.classes
import com.talsatro.nortevan.data.repo.fetchers.utils.classesBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesParticipants
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import app.navigation.nonNullValues
import app.navigation.takeLatestOnTrigger
import pg.g_2

/**
 * switchMapSingle drops any in-flight call when a new pair arrives. If the user books class 5 and
 * then class 7 before the first reply comes back, only the class 7 result is emitted. isActive is
 * always true here, and isStandby comes from the response.
 */
fun bookClass(api: NorteVanApi): BookClassI.() -> g_2<FetchDataResult<ClassBookingInfo>> = {
    // Sends a booking request for each class ids and token pair
    pairWithLatest(takeLatestOnTrigger(triggerS, classAndRelationIdS), nonNullValues(tokenS)).switchMapSingle(
        { (classWithRelationIds, token): Pair<ClassWithRelationIds, String?> ->
            api.bookClasses(token!!, classWithRelationIds.classId, classWithRelationIds.relationId).map(
                { response ->
                    ClassBookingInfo(
                        classId = classWithRelationIds.classId,
                        classBookingId = response.classBookingId,
                        isActive = true,
                        isStandby = response.isStandby
                    )
                },
            ).mapToFetchDataResult()
        },
    )
}

/**
 * The result is built from the request data alone, marking the booking inactive and not on standby
 * whatever the response holds.
 */
fun cancelClassBooking(api: NorteVanApi): CancelClassI.() -> g_2<FetchDataResult<ClassBookingInfo>> = {
    // Sends a cancel request for each booking data and token pair
    pairWithLatest(takeLatestOnTrigger(triggerS, bookingDataS), nonNullValues(tokenS)).switchMapSingle(
        { (classBookingData, token): Pair<ClassBookingData, String?> ->
            val (bookingId, classId, relationId) = classBookingData
            // classId is not sent to the api and only labels the result. The destructuring follows
            // ClassBookingData's component order, so reordering its properties would swap these
            // ids.
            api.cancelClassBooking(token!!, bookingId, relationId).map(
                { ClassBookingInfo(classId = classId, classBookingId = bookingId, isActive = false, isStandby = false) },
            ).mapToFetchDataResult()
        },
    )
}

/**
 * Refreshes only bookings, classes and participants, a narrower set than classesDetailsFetcher,
 * and zips their three outputs.
 */
fun classesBookingsFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
): CompanyI.() -> g_2<FetchDataResult<Unit>> = {
    val fetchers =
        listOf(
            api.classesBookings(db).invoke(this),
            api.classes(db).invoke(this),
            api.classesParticipants(db).invoke(this)
        )
    // Combines the results of all fetchers into a single result
    io.reactivex.Observable.zip(fetchers, { list -> list.mapFetchResultToUnit() })
}
