package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.Company
import com.talsatro.nortevan.data.DbCompany
import io.reactivex.Single
import java.io.IOException

/*
 * Reading the values that other parts of the app model pass to the club, check-in and notification
 * models: optional values and results are unwrapped, database rows read as lists.
 */

/** The value itself, out of an OptionalValue or a successful result; null when absent. */
internal fun presentValueOf(value: Any?): Any? = when (value) {
    is OptionalValue<*> -> presentValueOf(value.value)
    is FetchDataResult.Success<*> -> presentValueOf(value.value)
    is FetchDataResult.Failure<*> -> null
    Unit -> null
    else -> value
}

/** The rows of a list value (an empty list when there is none). */
internal fun listRowsOf(value: Any?): List<Any?> = presentValueOf(value) as? List<Any?> ?: emptyList()

/** The id of a company (a company row, or its id itself); null for none. */
internal fun companyIdIn(value: Any?): Long? = when (val company = presentValueOf(value)) {
    is Long -> company
    is DbCompany -> company.id
    is Company -> company.id
    else -> null
}

/**
 * A server call's outcome as the models carry it: its value as a Success, its error as a Failure with
 * the server's message and error code (the stream itself never fails). Too many requests and network
 * errors may be tried again.
 */
internal fun <T : Any> Single<T>.asFetchResult(): Single<FetchDataResult<T>> =
    map<FetchDataResult<T>> { FetchDataResult.Success(it) }.onErrorReturn { error ->
        val code = (error as? RetrofitNorteVanApi.PGApiException)?.code
        FetchDataResult.Failure(error.message, error, code, code == "429" || error is IOException)
    }
