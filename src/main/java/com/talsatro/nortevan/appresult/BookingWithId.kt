package com.talsatro.nortevan.appresult

/** A booking request that succeeded: its value is the server's booking info. */
typealias BookingWithId = FetchDataResult.Success<*>
