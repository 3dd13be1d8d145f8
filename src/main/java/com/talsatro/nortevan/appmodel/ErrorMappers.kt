package com.talsatro.nortevan.appmodel

import app.result.ErrorResult
import result.ErrorMessage

/** Failed results as the failure message to show. */
object ErrorMappers {

    /** The failure's own message, else its cause's; an empty message when neither has one. */
    @JvmStatic
    fun fromErrorResult(error: ErrorResult): ErrorMessage =
        ErrorMessage(error.message ?: error.throwable?.message.orEmpty())
}
