package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.data.BookClassesResponse
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.repo.ClassWithRelationIds

/** The booking the server made for [request]: active, and on the waiting list when it says so. */
fun createClassBookingInfo(request: ClassWithRelationIds, response: BookClassesResponse): ClassBookingInfo =
    ClassBookingInfo(request.classId, response.classBookingId, true, response.isStandby)
