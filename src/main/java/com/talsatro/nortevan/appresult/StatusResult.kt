package com.talsatro.nortevan.appresult

/** A result that carries a status the booking dialog shows. */
interface StatusResult {
    val status: Any?
}

/** Reads the status of a [StatusResult]. */
object ResultStatus {

    /** True when there is no status to show: none, an empty text or an empty list. */
    fun isEmpty(status: Any?): Boolean = when (status) {
        null -> true
        is CharSequence -> status.isEmpty()
        is Collection<*> -> status.isEmpty()
        else -> false
    }
}
