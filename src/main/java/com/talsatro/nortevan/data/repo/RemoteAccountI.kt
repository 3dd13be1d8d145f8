package com.talsatro.nortevan.data.repo

import app.navigation.OptionalValue
import io.reactivex.Observable

/**
 * A fetch for the member's chosen membership (remote account): the token and trigger of [TokenI]
 * plus the remote account's id, which may be absent (the request then goes without it).
 */
interface RemoteAccountI : TokenI {
    val remoteAccountId: Observable<OptionalValue<Long>>
}
