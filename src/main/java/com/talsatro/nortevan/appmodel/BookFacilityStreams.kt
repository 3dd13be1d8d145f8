/*
 * Turns book-facility events into requests and pairs each request with the token. Each pair goes
 * to the booking service, and the responses are split into successes and failures mapped by
 * FacilityFailureMapper. The merged booking result and the requests together drive the loading
 * flag.
 */
package com.talsatro.nortevan.appmodel

import app.output.c3_2
import app.output.x4_2
import app.output.z2_2
import dg.e_2
import pg.g_2
import pg.o_2
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import streams.BookFacilityModel
import streams.FacilityBookingCall
import streams.FacilityFailureMapper
import streams.BookFacilityState
import utils.filterPresent
import utils.shareEvents
import utils.shareState
import utils.withToken
import io.reactivex.Observable

fun createBookFacilityState(events: e_2<*>, tokenS: g_2<*>, facilityService: x4_2, scheduler: o_2): BookFacilityModel {
    val selectSlot = events.ofType(AppEvent.User.BookFacility::class.java)
    // bookRequests feeds both the token pairing and the loading flag below.
    val bookRequests = selectSlot.map(z2_2(c3_2(8), 16)).shareEvents()
    val requestsWithToken = bookRequests.withToken(tokenS)
    // switchMapSingle drops a pending call when a newer request arrives, so only the latest
    // request's response reaches bookingResult.
    val responses = requestsWithToken.switchMapSingle(z2_2(FacilityBookingCall(scheduler, facilityService), 19)).shareEvents()

    val successes = responses.ofType(Success::class.java).map(z2_2(c3_2(13), 20))
    val failures = responses.ofType(Failure::class.java)
    val bookingResult = Observable.merge(successes, failures.map(FacilityFailureMapper).filterPresent()).shareEvents()

    // Loading starts with a request and ends with its result
    val isLoading = Observable.merge(
        bookRequests.map(z2_2(c3_2(11), 17)),
        bookingResult.map(z2_2(c3_2(12), 18))
    ).startWith(false).shareState()

    return BookFacilityModel(BookFacilityState(isLoading), bookingResult)
}
