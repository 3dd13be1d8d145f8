package com.talsatro.nortevan.appmodel

import app.output.DataRepoProvider
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/*
 * What the fetch flow (createFetchFlow) reads from its results and its provider.
 */

/** The error a fetch result carries: a failure's cause (or the failure itself without one); null for others. */
internal val Any?.error: Any?
    get() = when (this) {
        is FetchDataResult.Failure<*> -> cause ?: this
        is Throwable -> this
        else -> null
    }

/**
 * Runs the fetch again after [retried] (the error or failure that asks for it): the provider's
 * call (a Single, Completable or plain value) as one FetchDataResult; a failed call gives a
 * Failure, so the flow can retry it.
 */
fun DataRepoProvider.fetch(@Suppress("UNUSED_PARAMETER") retried: Any?): Single<Any> =
    callNow()
        .map<Any> { FetchDataResult.Success(it) }
        .onErrorReturn { FetchDataResult.Failure<Any>(it) }

/** The fetch flow's results (an ErrorMessage first, then each fetch result) and whether a fetch runs. */
data class FetchFlowOutput(val resultS: Observable<*>, val isLoadingS: Observable<Boolean>)

/** The provider's call, run on subscription: the answer of its Single, Unit for a Completable, else its value. */
internal fun DataRepoProvider.callNow(): Single<Any> =
    Single.fromCallable<Any> {
        when (val result = invoke()) {
            is io.reactivex.Single<*> -> result.blockingGet()!!
            is io.reactivex.Completable -> { result.blockingAwait(); Unit }
            else -> result ?: Unit
        }
    }
