package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.data.repo.getCode
import g5.BookingError

/** The result of a personal training booking that failed with [error] (as the booking fetch makes it). */
fun bookPTErrorResult(error: Throwable): BookingError = BookingError(error.message, error, error.getCode(), false, null)
