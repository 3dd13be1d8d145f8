package com.talsatro.nortevan.data.repo.fetchers

import ch.f_2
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
import eh.d_2
import app.support.sf_2
import app.navigation.g9_2
import pg.g_2

/**
 * Each pair carries a nullable token. token!! throws NullPointerException if no token is present
 * when the pair arrives. A successful booking is always reported as active, and its standby flag
 * and booking id come from the response.
 */
fun bookClass(api: NorteVanApi): BookClassI.() -> g_2<FetchDataResult<ClassBookingInfo>> = {
    // Sends a booking request for each class ids and token pair
    f_2(
        sf_2.a(g9_2.k(triggerS, classAndRelationIdS), g9_2.h(tokenS)),
        { (classWithRelationIds, token): Pair<ClassWithRelationIds, String?> ->
            d_2(
                api.bookClasses(token!!, classWithRelationIds.classId, classWithRelationIds.relationId),
                { response ->
                    ClassBookingInfo(
                        classId = classWithRelationIds.classId,
                        classBookingId = response.classBookingId,
                        isActive = true,
                        isStandby = response.isStandby
                    )
                },
                1
            ).mapToFetchDataResult()
        },
        1
    )
}

/**
 * The result is always inactive and not on standby, whatever the response holds. The response is
 * used only for its outcome.
 */
fun cancelClassBooking(api: NorteVanApi): CancelClassI.() -> g_2<FetchDataResult<ClassBookingInfo>> = {
    // Sends a cancel request for each booking data and token pair
    f_2(
        sf_2.a(g9_2.k(triggerS, bookingDataS), g9_2.h(tokenS)),
        { (classBookingData, token): Pair<ClassBookingData, String?> ->
            val (bookingId, classId, relationId) = classBookingData
            // Destructuring goes by ClassBookingData's component order (bookingId, classId,
            // relationId), so reordering its properties silently swaps these ids. classId is not
            // sent to the API and is only carried into the returned info.
            d_2(
                api.cancelClassBooking(token!!, bookingId, relationId),
                { ClassBookingInfo(classId = classId, classBookingId = bookingId, isActive = false, isStandby = false) },
                1
            ).mapToFetchDataResult()
        },
        1
    )
}

/**
 * Calls dh.d_2 by its full name because this file imports eh.d_2 under the same simple name. Drop
 * the prefix and the call would resolve to the other function.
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
    dh.d_2(null, fetchers, { list -> list.mapFetchResultToUnit() }, pg.d_2.a, 1)
}
