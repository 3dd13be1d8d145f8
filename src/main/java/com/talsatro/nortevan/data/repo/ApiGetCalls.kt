package com.talsatro.nortevan.data.repo

/**
 * The API get [function] called with the account [token], the [id] it is keyed by and the
 * [value] the stream handed over.
 */
@Suppress("UNCHECKED_CAST")
fun invokeApiGetWithLongPair(function: Function3<*, *, *, *>, token: String, id: Long?, value: Any?): Any? =
    (function as (Any?, Any?, Any?) -> Any?)(token, id, value)
