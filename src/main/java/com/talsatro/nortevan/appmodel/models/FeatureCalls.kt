package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.getCode
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.io.IOException

/**
 * What the integrations, goals, referrals, Perfect Score and password models share: the session
 * token and ids read out of the app model's streams, a server call run with the latest token, a
 * database write as a result, and the in-progress flag of a call.
 */
internal object FeatureCalls {

    /** The token a token stream item holds (an OptionalValue of the token, or the token); null when logged out. */
    fun tokenOf(item: Any?): String? = when (item) {
        is OptionalValue<*> -> tokenOf(item.value)
        is String -> item
        else -> null
    }

    /** The id of a remote account item (an id, an OptionalValue or a remote account); null when absent. */
    fun accountIdOf(item: Any?): Long? = when (item) {
        is OptionalValue<*> -> accountIdOf(item.value)
        is Number -> item.toLong()
        is DbRemoteAccount -> item.id
        is RemoteAccountDetails -> item.id
        else -> null
    }

    /** The id of a company item (the home company, an id or an OptionalValue); Unit (no company) gives null. */
    fun companyIdOf(item: Any?): Long? = when (item) {
        is OptionalValue<*> -> companyIdOf(item.value)
        is Number -> item.toLong()
        is DbCompany -> item.id
        else -> null
    }

    /**
     * Sends each request with the latest token on [scheduler]; a new request drops the answer of
     * the one before. A request made while logged out fails. The answers are Successes or
     * Failures ([result]), so the stream never errors.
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
                result(answer.subscribeOn(scheduler))
            }
            .share()

    /** A database write as a result: Success(Unit) once written, or the Failure. */
    fun written(write: Completable): Flowable<FetchDataResult<Unit>> =
        result(write.toSingleDefault(Unit)).toFlowable()

    /**
     * A call's answer as a Success, or its error as a Failure with the server's message and error
     * code (RetrofitNorteVanApi.PGApiException); too many requests and network errors may be retried.
     */
    fun <T : Any> result(call: Single<T>): Single<FetchDataResult<T>> =
        call.map<FetchDataResult<T>> { FetchDataResult.Success(it) }.onErrorReturn { error ->
            val code = error.getCode()
            FetchDataResult.Failure(error.message, error, code, code == "429" || error is IOException)
        }

    /** True from each request until the next result, false before any. */
    fun inProgress(requestS: Flowable<*>, resultS: Flowable<*>): Flowable<Boolean> =
        Flowable.merge(requestS.map { true }, resultS.map { false })
            .startWith(false)
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /** The latest value for late subscribers, one upstream subscription. */
    fun <T : Any> latest(source: Flowable<T>): Flowable<T> = source.replay(1).refCount()
}
