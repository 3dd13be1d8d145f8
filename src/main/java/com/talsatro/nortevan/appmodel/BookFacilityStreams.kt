package com.talsatro.nortevan.appmodel

import app.output.c3_2
import app.output.x4_2
import app.output.z2_2
import dg.e_2
import dh.f0_2
import pg.g_2
import pg.o_2
import results.Failure
import results.Success
import streams.BookFacilityModel
import streams.BookFacilityState
import utils.filterPresent
import utils.shareEvents
import utils.shareState
import utils.withToken

fun createBookFacilityState(events: e_2, tokenS: g_2, facilityService: x4_2, scheduler: o_2): BookFacilityModel {
    val selectSlot = events.F(AppEvent.User.BookFacility::class.java)
    // Shared because both the token request and isLoading subscribe to the booking requests.
    val bookRequests = f0_2(selectSlot, z2_2(c3_2(8), 16), 3).shareEvents()
    val requestsWithToken = bookRequests.withToken(tokenS)
    val responses = ch.f_2(requestsWithToken, z2_2(a5.g_2(11, scheduler, facilityService), 19), 1).shareEvents()

    val successes = f0_2(responses.F(Success::class.java), z2_2(c3_2(13), 20), 3)
    val failures = responses.F(Failure::class.java)
    // Successes and failures are merged into one result, so either outcome can end the loading
    // state. Failures that map to nothing are dropped.
    val bookingResult = g_2.B(successes, f0_2(failures, a5.p_2(a5.i.q0, 0), 3).filterPresent()).shareEvents()

    // Loading starts with a request and ends with its result
    val isLoading = g_2.B(
        f0_2(bookRequests, z2_2(c3_2(11), 17), 3),
        f0_2(bookingResult, z2_2(c3_2(12), 18), 3)
    ).I(false).shareState()

    // The same bookingResult feeds isLoading and the model.
    return BookFacilityModel(BookFacilityState(isLoading), bookingResult)
}
