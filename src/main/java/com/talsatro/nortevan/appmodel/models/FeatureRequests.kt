package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * The steps the personal training, trainers, purchase and link models share: reading the session
 * token and ids out of the app model's streams, running a server call with the latest token, and
 * the in-progress flag of a call.
 */
internal object FeatureRequests {

    /** The token a token stream item holds (an OptionalValue of the token, or the token); null when logged out. */
    fun tokenOf(item: Any?): String? = when (item) {
        is OptionalValue<*> -> tokenOf(item.value)
        is String -> item
        else -> null
    }

    /**
     * The id an item stands for: a number, or an OptionalValue, club or remote account holding
     * one. Unit (no home company) and absent values give null.
     */
    fun idOf(item: Any?): Long? = when (item) {
        is OptionalValue<*> -> idOf(item.value)
        is Number -> item.toLong()
        is DbClub -> item.id
        is RemoteAccountDetails -> item.id
        else -> null
    }

    /** The items of a list stream item; anything else is an empty list. */
    inline fun <reified T> listOf(item: Any?): List<T> =
        (item as? List<*>)?.filterIsInstance<T>() ?: emptyList()

    /** An error as the failure the screens show: the server's message when it sent one. */
    fun <T> failure(error: Throwable): FetchDataResult<T> =
        FetchDataResult.Failure(error.message, error, null, true)

    /**
     * Sends each request with the latest token on [scheduler]; a new request drops the answer of
     * the one before. A request made while logged out fails. Errors never end the stream: every
     * answer is a Success or a Failure.
     */
    fun <E : Any, R : Any> call(
        requestS: Flowable<E>,
        tokenS: Flowable<*>,
        scheduler: Scheduler,
        api: (String, E) -> Single<R>,
    ): Flowable<FetchDataResult<R>> =
        requestS.withLatestFrom(tokenS, BiFunction { request: E, token: Any -> request to OptionalValue(tokenOf(token)) })
            .switchMapSingle { (request, token) ->
                val answer = token.value?.let { Single.defer { api(it, request) } }
                    ?: Single.error(IllegalStateException("Not logged in"))
                answer.subscribeOn(scheduler)
                    .map<FetchDataResult<R>> { FetchDataResult.Success(it) }
                    .onErrorReturn { failure(it) }
            }
            .share()

    /** True from each request until the next result, false before any. */
    fun inProgress(requestS: Flowable<*>, resultS: Flowable<*>): Flowable<Boolean> =
        Flowable.merge(requestS.map { true }, resultS.map { false })
            .startWith(false)
            .distinctUntilChanged()
            .replay(1)
            .refCount()
}
