package app.signup

import com.talsatro.nortevan.appresult.FetchDataResult

/** What a successful booking request gave: the server's booking info. */
internal val FetchDataResult.Success<*>.info: Any?
    get() = value
