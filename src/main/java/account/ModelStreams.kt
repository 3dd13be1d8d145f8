package account

import app.navigation.OptionalValue
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * Small stream helpers shared by the feature models of the app model (account, schedule,
 * navigation, membership card, online join).
 */

/** The session token while logged in; logged-out values are skipped. */
internal fun presentToken(tokenS: Flowable<out OptionalValue<*>>): Flowable<String> =
    tokenS.filter { it.value != null }.map { it.value.toString() }

/**
 * Runs [call] and turns its outcome into a FetchDataResult: the value as Success, an error as
 * Failure with the server's message and error code (a PGApiException) or the error's own message.
 * The stream never ends with an error.
 */
@Suppress("UNCHECKED_CAST")
internal fun apiResult(call: () -> Single<*>, scheduler: Scheduler): Single<FetchDataResult<Any>> =
    Single.defer { call() as Single<Any> }
        .map<FetchDataResult<Any>> { FetchDataResult.Success(it) }
        .onErrorReturn { error -> apiFailure(error) }
        .observeOn(scheduler)

internal fun apiFailure(error: Throwable): FetchDataResult<Any> {
    val apiError = error as? RetrofitNorteVanApi.PGApiException
    return FetchDataResult.Failure(error.message, error, apiError?.code, apiError == null)
}

/** True from each request until its result arrives; false before any request. */
internal fun loadingFlag(requestS: Flowable<*>, resultS: Flowable<*>): Flowable<Boolean> =
    Flowable.merge(requestS.map { true }, resultS.map { false })
        .startWith(false)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

/** The rows of a database stream item (a list of rows); anything else counts as no rows. */
internal fun rowsOf(item: Any?): List<Any> = (item as? List<*>)?.filterNotNull() ?: emptyList()

@Suppress("UNCHECKED_CAST")
internal fun Flowable<*>.slot(): Observable<Any> = (this as Flowable<Any>).toObservable()

@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.latest(): Flowable<Any> = (this as Observable<Any>).toFlowable(BackpressureStrategy.LATEST)

internal fun <T : Any> Flowable<T>.shareLatest(): Flowable<T> = replay(1).refCount()
