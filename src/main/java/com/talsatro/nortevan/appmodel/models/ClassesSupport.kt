package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * The steps the classes models share: the token and ids out of the app model's streams, a server
 * call with the latest token, and in-progress flags.
 */
internal object ClassesSupport {

    /** The token a token stream item holds; null when logged out. */
    fun tokenOf(item: Any?): String? = when (item) {
        is OptionalValue<*> -> tokenOf(item.value)
        is String -> item
        else -> null
    }

    /** The id an item stands for (a number or an OptionalValue of one); Unit and absent values give null. */
    fun idOf(item: Any?): Long? = when (item) {
        is OptionalValue<*> -> idOf(item.value)
        is Number -> item.toLong()
        else -> null
    }

    /** The items of a list stream item (an OptionalValue of a list too); anything else is an empty list. */
    inline fun <reified T> listOf(item: Any?): List<T> = (unwrap(item) as? Collection<*>)?.filterIsInstance<T>() ?: emptyList()

    /** The value an OptionalValue or a Success holds (nested ones too); anything else as it is. */
    fun unwrap(item: Any?): Any? = when (item) {
        is OptionalValue<*> -> unwrap(item.value)
        is FetchDataResult.Success<*> -> unwrap(item.value)
        else -> item
    }

    /** The relation ids of a family members item (a list of family members, or an OptionalValue of it). */
    fun familyIdsOf(item: Any?): Set<Long> = when (item) {
        is OptionalValue<*> -> familyIdsOf(item.value)
        is Collection<*> -> item.mapNotNull { (it as? DbFamilyMember)?.id }.toSet()
        else -> emptySet()
    }

    /** [source] as an id stream: OptionalValue of the id, repeats dropped, latest replayed. */
    fun ids(source: Flowable<*>): Flowable<OptionalValue<Long>> =
        source.map { OptionalValue(idOf(it)) }.distinctUntilChanged().replay(1).refCount()

    /** A failure as the screens show it: the server's message and error code when it sent them. */
    fun <T> failure(error: Throwable): FetchDataResult<T> =
        FetchDataResult.Failure(error.message, error, (error as? RetrofitNorteVanApi.PGApiException)?.code, true)

    /**
     * Sends each request with the latest token on [scheduler], in order, every request answered.
     * A request made while logged out fails. Errors never end the stream.
     */
    fun <E : Any, R : Any> call(
        requestS: Flowable<E>,
        tokenS: Flowable<*>,
        scheduler: Scheduler,
        api: (String, E) -> Single<R>,
    ): Flowable<FetchDataResult<R>> =
        requestS.withLatestFrom(
            tokenS.map { OptionalValue(tokenOf(it)) }.startWith(OptionalValue<String>(null)),
            BiFunction { request: E, token: OptionalValue<String> -> request to token }
        )
            .concatMapSingle { (request, token) ->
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
            .replay(1).refCount()
}
