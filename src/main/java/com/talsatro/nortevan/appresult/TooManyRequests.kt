package com.talsatro.nortevan.appresult

/**
 * True for a failed request that the server refused with HTTP 429 (too many requests), which the
 * repositories retry once after a delay.
 */
fun FetchDataResult<*>.isTooManyRequests(): Boolean =
    this is FetchDataResult.Failure && code == "429"
