package com.talsatro.nortevan.appmodel

import app.output.DataRepoProvider
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/*
 * What the fetch flow (createFetchFlow) reads from its results and its provider.
 */

/**
 * What a trigger of the fetch flow asks it to fetch again: a failure's cause (or the failure itself
 * without one), an error, or a load request (an event such as LoadOnlineJoinUrl) itself; null for a
 * success.
 */
internal val Any?.error: Any?
    get() = when (this) {
        is FetchDataResult.Failure<*> -> cause ?: this
        is FetchDataResult.Success<*> -> null
        else -> this
    }

/**
 * Runs the fetch for [retried] (the request, or the error or failure that asks for it again): the
 * provider's call as one FetchDataResult, a Single's answer as it comes (the call is not waited for
 * on the calling thread); a failed call gives a Failure, so the flow can retry it.
 */
fun DataRepoProvider.fetch(@Suppress("UNUSED_PARAMETER") retried: Any?): Single<Any> =
    Single.defer<Any> {
        @Suppress("UNCHECKED_CAST")
        when (val call = invoke()) {
            is io.reactivex.Single<*> -> Single.fromPublisher((call as io.reactivex.Single<Any>).toFlowable())
            is io.reactivex.Completable -> Single.fromPublisher(call.toSingleDefault<Any>(Unit).toFlowable())
            else -> Single.just(call ?: Unit)
        }
    }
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
