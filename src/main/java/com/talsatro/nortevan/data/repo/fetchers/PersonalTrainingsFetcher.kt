/*
 * Provides three reactive operations for personal trainings: a fetch that loads a company's
 * bookings and types, and booking and cancelling actions driven by trigger streams. The two
 * actions pair the params current at each trigger with the latest non-null token, call the API,
 * and turn a response into BookingWithId or an error into BookingError, so a failed request ends
 * as a result value rather than as a stream error.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.BookPtI
import com.talsatro.nortevan.data.repo.CancelPtI
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexTypes
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.talsatro.nortevan.data.repo.getCode
import g5.BookingError
import g5.BookingState2
import g5.BookingWithId
import app.support.pairWithLatest
import app.navigation.nonNullValues
import app.navigation.takeLatestOnTrigger
import pg.Observable

/**
 * Returns a function run with a CompanyI receiver, which is passed as this to the bookings and
 * types fetchers, each built from api and db. Zip emits a combined state only once both sources
 * have produced a result, and mapFetchResultToUnit folds that pair into one BookingState2.
 */
fun ptFetcher(api: NorteVanApi, db: INewNorteVanDb): CompanyI.() -> Observable<BookingState2> = {
    Observable.zip(
            listOf(
                    torreRexBookings(api, db)(this),
                    torreRexTypes(api, db)(this)
            )
    ) { list -> mapFetchResultToUnit(list) }
}

// Each trigger books a training with the latest params and token; failures become an error result.
fun bookPT(api: NorteVanApi): BookPtI.() -> Observable<BookingState2> = {
    pairWithLatest(takeLatestOnTrigger(triggerS, bookingParamS), nonNullValues(tokenS))
            .switchMapSingle { (params, token) ->
                api.bookTorreRex(token!!, params!!)
                        .map<BookingState2> { response -> BookingWithId(response.torreRexBookingId) }
                        .onErrorReturn { error -> BookingError(error.message, error, error.getCode(), false, null) }
            }
}

// Each trigger cancels a booking; the error result keeps the id of the booking that was to be cancelled.
fun cancelPT(api: NorteVanApi): CancelPtI.() -> Observable<BookingState2> = {
    pairWithLatest(takeLatestOnTrigger(triggerS, cancelBookingParamS), nonNullValues(tokenS))
            .switchMapSingle { (params, token) ->
                api.cancelTorreRex(token!!, params!!)
                        .map<BookingState2> { response -> BookingWithId(response.torreRexBookingId) }
                        .onErrorReturn { error -> BookingError(error.message, error, error.getCode(), false, params.torreRexBookingId) }
            }
}
