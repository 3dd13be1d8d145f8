package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.getCode
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.IOException

/**
 * What the password, Firebase and app-model steps share: the session token and account id read out
 * of the app model's streams, a call's answer as a result, and the in-progress flag of a call.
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
}
