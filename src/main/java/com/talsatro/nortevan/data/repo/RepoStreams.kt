package com.talsatro.nortevan.data.repo

import android.os.Bundle
import android.util.Log
import app.navigation.OptionalValue
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import failures.ApiFailure
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.function.Supplier

// The stream steps that RepoUtils' fetch functions are built of.

/** Each item paired with the latest value of [other]; items that come while it is absent (or before it has a value) are dropped. */
fun <T : Any, U : Any> Observable<T>.withLatestFromSome(other: Observable<out OptionalValue<U>>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction<T, OptionalValue<U>, OptionalValue<Pair<T, U>>> { item, latest ->
        OptionalValue(latest.value?.let { item to it })
    }).filter { it.isPresent() }.map { it.get() }

/** Each item paired with the latest value of [other] as it is, present or not (items before its first value are dropped). */
fun <T : Any, U : Any> Observable<T>.withLatestOptional(other: Observable<out OptionalValue<U>>): Observable<Pair<T, OptionalValue<U>>> =
    withLatestFrom(other, BiFunction<T, OptionalValue<U>, Pair<T, OptionalValue<U>>> { item, latest -> item to latest })

/** Each item replaced by the latest value of [other]. */
fun <T : Any, U : Any> Observable<T>.mapToLatestFrom(other: Observable<U>): Observable<U> =
    withLatestFrom(other, BiFunction<T, U, U> { _, latest -> latest })

/** The present values only. */
fun <T : Any> Observable<out OptionalValue<T>>.filterSome(): Observable<T> = filter { it.isPresent() }.map { it.get() }

/**
 * The results while [tokenS] holds a token; while it is empty (logged out) a success with
 * [emptyItem] stands in, once each time the session ends.
 */
fun <R : Any> Observable<FetchDataResult<R>>.orEmptyWithoutToken(
    tokenS: Observable<out OptionalValue<String>>,
    emptyItem: R,
): Observable<FetchDataResult<R>> =
    tokenS.map { it.isPresent() }
        .distinctUntilChanged()
        .switchMap { hasToken -> if (hasToken) this else Observable.just<FetchDataResult<R>>(FetchDataResult.Success(emptyItem)) }

/**
 * A flatMapSingle mapper: [toItems] splits the value into items, [toSingle] runs one Single per
 * item, and their results come as one list in the items' order (an empty list for no items).
 */
fun <T : Any, I, R : Any> mapToListSingle(
    toItems: T.() -> List<I>,
    toSingle: (I) -> SingleSource<R>,
): Function<T, SingleSource<List<R>>> = Function { value ->
    val singles = value.toItems().map(toSingle)
    if (singles.isEmpty()) {
        Single.just(emptyList())
    } else {
        @Suppress("UNCHECKED_CAST")
        Single.zip(singles) { results -> results.map { it as R } }
    }
}

/**
 * Where the fetches report how their requests went (event name and parameters): the log, and the
 * app's analytics once [analytics] is set.
 */
object RequestStatusAnalytics {
    @Volatile
    var analytics: ((String, Bundle) -> Unit)? = null

    fun logEvent(name: String, params: Bundle) {
        Log.d("RequestStatus", "$name $params")
        analytics?.invoke(name, params)
    }
}

/** The analytics RepoUtils logs the request outcomes to. */
val provideFirebaseAnalytics: Supplier<RequestStatusAnalytics> = Supplier { RequestStatusAnalytics }

/** [mapFetchResultToUnit] of these results. */
fun Array<out Any>.mapFetchResultToUnit(): FetchDataResult<Unit> = mapFetchResultToUnit(results = this)

/** The server's error code that [this] failure carries (see entitiesendpoint.utils.getCode), or null. */
fun Throwable.getCode(): String? = when (this) {
    is RetrofitNorteVanApi.PGApiException -> code
    is ApiFailure -> code
    else -> null
}
