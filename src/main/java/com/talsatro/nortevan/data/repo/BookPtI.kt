package com.talsatro.nortevan.data.repo

import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import io.reactivex.Observable

/** Booking a personal training: each trigger books with the latest parameters and token. */
interface BookPtI : TokenI {
    val bookingParamS: Observable<BookTorreRexParams>
}
