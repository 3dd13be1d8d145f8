package com.talsatro.nortevan.data.repo

import io.reactivex.Observable

/** Cancelling a class booking: each trigger cancels the latest booking with the latest token. */
interface CancelClassI : TokenI {
    val bookingDataS: Observable<ClassBookingData>
}
