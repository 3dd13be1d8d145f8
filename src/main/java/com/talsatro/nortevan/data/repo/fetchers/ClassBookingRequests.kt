package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.repo.ClassBookingData
import com.talsatro.nortevan.data.repo.ClassWithRelationIds
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.Single

// The request that bookClass and cancelClassBooking send for each class and token pair, as a step
// of its own (BookingFetchFunction's cases 1 and 4). token!! throws NullPointerException without a token.

/** Books the pair's class; the booking is active, its standby flag and id from the response. */
fun bookClassRequest(api: NorteVanApi): Pair<ClassWithRelationIds, String?>.() -> Single<FetchDataResult<ClassBookingInfo>> = {
    val (ids, token) = this
    api.bookClasses(token!!, ids.classId, ids.relationId)
        .map { response -> ClassBookingInfo(classId = ids.classId, classBookingId = response.classBookingId, isActive = true, isStandby = response.isStandby) }
        .mapToFetchDataResult()
}

/** Cancels the pair's booking; the result is inactive and not on standby whatever the response holds. */
fun cancelClassBookingRequest(api: NorteVanApi): Pair<ClassBookingData, String?>.() -> Single<FetchDataResult<ClassBookingInfo>> = {
    val (data, token) = this
    api.cancelClassBooking(token!!, data.bookingId, data.relationId)
        .map { ClassBookingInfo(classId = data.classId, classBookingId = data.bookingId, isActive = false, isStandby = false) }
        .mapToFetchDataResult()
}
