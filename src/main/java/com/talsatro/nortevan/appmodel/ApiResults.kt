package com.talsatro.nortevan.appmodel

import app.wiring.AppProviders
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.entitiesendpoint.utils.API_ERRORS
import com.talsatro.nortevan.entitiesendpoint.utils.getCode
import io.reactivex.Single
import java.io.IOException

/**
 * A server call as the app model's streams carry it: its value as a Success, or its error as a
 * Failure (the call's stream never errors). A Failure's message is the app's text for the server's
 * error code, else the error's own message; too many requests and network errors may be retried.
 */
fun <T : Any> Single<T>.toResult(): Single<FetchDataResult<T>> =
    map<FetchDataResult<T>> { FetchDataResult.Success(it) }.onErrorReturn { failureOf(it) }

fun <T> failureOf(error: Throwable): FetchDataResult<T> {
    val code = error.getCode()
    val message = code?.let { API_ERRORS[it] }?.let { AppProviders.provideApplication.application.getString(it) }
        ?: error.message
    return FetchDataResult.Failure(message, error, code, code == "429" || error is IOException)
}
