package com.talsatro.nortevan.data.repo

import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import io.reactivex.Observable

/** Cancelling a personal training: each trigger cancels with the latest parameters and token. */
interface CancelPtI : TokenI {
    val cancelBookingParamS: Observable<CancelTorreRexParams>
}
