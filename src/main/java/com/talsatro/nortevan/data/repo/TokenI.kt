package com.talsatro.nortevan.data.repo

import app.navigation.OptionalValue
import io.reactivex.Observable

/**
 * What a fetch that needs only the member's session runs on (the receiver of the fetchers and of
 * RepoUtils' fetch functions): the session token, empty while logged out, and the trigger, each
 * item of which starts one request.
 */
interface TokenI {
    /** The latest session token; an empty value means no session, and the fetch then gives its empty item. */
    val tokenS: Observable<OptionalValue<String>>

    /** One request per item. */
    val triggerS: Observable<Unit>
}
