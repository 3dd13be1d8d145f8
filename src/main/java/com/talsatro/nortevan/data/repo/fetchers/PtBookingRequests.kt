package com.talsatro.nortevan.data.repo.fetchers

import app.dispatch.cancelPTErrorResult
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import g5.BookingState2
import g5.BookingWithId
import io.reactivex.Single

// The request that bookPT and cancelPT send for each params and token pair, as a step of its own
// (BookingFetchFunction's cases 5 and 7); failures become an error result.

/** Books the pair's personal training: the booking's id, or the error. */
fun bookPTRequest(api: NorteVanApi): Pair<BookTorreRexParams?, String?>.() -> Single<BookingState2> = {
    val (params, token) = this
    api.bookTorreRex(token!!, params!!)
        .map<BookingState2> { response -> BookingWithId(response.torreRexBookingId) }
        .onErrorReturn { error -> bookPTErrorResult(error) }
}

/** Cancels the pair's personal training; the error result keeps the id of the booking to cancel. */
fun cancelPTRequest(api: NorteVanApi): Pair<CancelTorreRexParams?, String?>.() -> Single<BookingState2> = {
    val (params, token) = this
    api.cancelTorreRex(token!!, params!!)
        .map<BookingState2> { response -> BookingWithId(response.torreRexBookingId) }
        .onErrorReturn { error -> cancelPTErrorResult(params, error) }
}
