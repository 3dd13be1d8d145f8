/*
 * Builds reactive fetch pipelines that, on each trigger, combine stored request parameters with
 * the latest token and other ids, call an API, save a successful response to the database and emit
 * a FetchDataResult. Each builder keeps its own relay, pending-retry flag and delay. External
 * triggers reach the relay only while no retry is pending. handleResponse runs on every result,
 * schedules at most one delayed re-trigger after a too-many-requests result, and logs each outcome
 * to Firebase Analytics. Results produced while a retry is pending are filtered out, so
 * subscribers see only the retry's outcome.
 */
package com.talsatro.nortevan.data.repo

import android.os.Bundle
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.appresult.isTooManyRequests
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The result carries Unit, so subscribers learn only whether loading, calling and saving
 * succeeded. dbLoadParams runs again on every trigger, so each request uses what is stored at that
 * moment.
 */
fun <T : Any, R : Any> TokenI.fetch(
        dbLoadParams: () -> Single<T>,
        apiGet: (String, T) -> Single<R>,
        dbSaveData: (R) -> Completable,
        emptyItem: R,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<Unit>> {

    // Fed by both external triggers and scheduled retries; each emission starts one pass through
    // the pipeline.
    val internalTriggerS = PublishRelay.create<Unit>()
    // Set by handleResponse when a retry is scheduled and cleared by the next result. It is read
    // both to drop external triggers and to hide the result that caused the retry.
    val isPendingRetry = AtomicBoolean(false)
    // Holds the drawn retry delay in milliseconds so the retry's outcome can be logged with it.
    val retryDelay = AtomicLong(0L)
    // External triggers are ignored while a retry is scheduled
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    // The 429 result that schedules a retry is dropped by the final filter, because handleResponse
    // sets the flag in doOnNext before the filter sees that result.
    return internalTriggerS
            .flatMapSingle { dbLoadParams() }
            .withLatestFromSome(tokenS)
            .flatMapSingle { (params, token) -> apiGet(token, params!!).mapToFetchDataResult() }
            .orEmptyWithoutToken(tokenS, emptyItem)
            .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
            .doOnNext { handleResponse(it!!, isPendingRetry, retryDelay, scheduler, internalTriggerS) }
            .filter { !isPendingRetry.get() }
}

/**
 * Same pipeline as fetch, except that a successful save emits the fetched value itself instead of
 * Unit, so callers can use the response without reading the database.
 */
fun <T : Any, R : Any> TokenI.fetchWithApiResult(
        dbLoadParams: () -> Single<T>,
        apiGet: (String, T) -> Single<R>,
        dbSaveData: (R) -> Completable,
        emptyItem: R,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<R>> {

    val internalTriggerS = PublishRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)
    val retryDelay = AtomicLong(0L)
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    return internalTriggerS
            .flatMapSingle { dbLoadParams() }
            .withLatestFromSome(tokenS)
            .flatMapSingle { (params, token) -> apiGet(token, params!!).mapToFetchDataResult() }
            .orEmptyWithoutToken(tokenS, emptyItem)
            .flatMapSingle { apiResult -> apiResult.saveToDbAndReturnData(dbSaveData) }
            .doOnNext { handleResponse(it!!, isPendingRetry, retryDelay, scheduler, internalTriggerS) }
            .filter { !isPendingRetry.get() }
}

/**
 * Variant without stored parameters: each trigger takes the latest token and calls apiGet with it
 * alone.
 */
fun <T : Any> TokenI.fetch(
        apiGet: (String) -> Single<T>,
        dbSaveData: (T) -> Completable,
        emptyItem: T,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<Unit>> {

    val internalTriggerS = PublishRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)
    val retryDelay = AtomicLong(0L)
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    return internalTriggerS
            .mapToLatestFrom(tokenS)
            .filterSome()
            .flatMapSingle { token -> apiGet(token).mapToFetchDataResult() }
            .orEmptyWithoutToken(tokenS, emptyItem)
            .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
            .doOnNext { handleResponse(it!!, isPendingRetry, retryDelay, scheduler, internalTriggerS) }
            .filter { !isPendingRetry.get() }
}

/**
 * Adds the latest remote account id, which may be null, and passes it as the nullable second
 * argument of apiGet.
 */
fun <T : Any, R : Any> RemoteAccountI.fetch(
        dbLoadParams: () -> Single<T>,
        apiGet: (String, Long?, T) -> Single<R>,
        dbSaveData: (R) -> Completable,
        emptyItem: R,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<Unit>> {

    val internalTriggerS = PublishRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)
    val retryDelay = AtomicLong(0L)
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    return internalTriggerS
            .flatMapSingle { dbLoadParams() }
            .withLatestFromSome(tokenS)
            .withLatestOptional(remoteAccountId)
            .map { (paramsWithToken, accountIdOptional) ->
                Triple(paramsWithToken.first, paramsWithToken.second, accountIdOptional.value)
            }
            .flatMapSingle { (params, token, accountId) -> apiGet(token, accountId, params!!).mapToFetchDataResult() }
            .orEmptyWithoutToken(tokenS, emptyItem)
            .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
            .doOnNext { handleResponse(it!!, isPendingRetry, retryDelay, scheduler, internalTriggerS) }
            .filter { !isPendingRetry.get() }
}

/**
 * Looks up the latest company id first, then the token; the id selects both the stored parameters
 * and the request. Because mapToFetchDataResult wraps the whole load-then-call chain, an error
 * from dbLoadParams also arrives as a Failure.
 */
fun <T : Any, R : Any> CompanyI.fetch(
        dbLoadParams: (Long) -> Single<T>,
        apiGet: (String, Long, T) -> Single<R>,
        dbSaveData: (R) -> Completable,
        emptyItem: R,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<Unit>> {

    val internalTriggerS = PublishRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)
    val retryDelay = AtomicLong(0L)
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    return internalTriggerS
            .withLatestFromSome(companyIdS)
            .map { (_, companyId) -> companyId }
            .withLatestFromSome(tokenS)
            .flatMapSingle { (companyId, token) ->
                dbLoadParams(companyId!!)
                        .flatMap { params -> apiGet(token, companyId!!, params) }
                        .mapToFetchDataResult()
            }
            .orEmptyWithoutToken(tokenS, emptyItem)
            .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
            .doOnNext { handleResponse(it!!, isPendingRetry, retryDelay, scheduler, internalTriggerS) }
            .filter { !isPendingRetry.get() }
}

/**
 * Requests data for every id in companiesIdsS and saves all responses in one call. It takes no
 * emptyItem; an empty list is used in its place.
 */
fun <T : Any, R : Any> CompaniesI.fetch(
        dbLoadParams: (Long) -> Single<T>,
        apiGet: (String, Long, T) -> Single<List<R>>,
        dbSaveData: (List<R>) -> Completable,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<Unit>> {

    val internalTriggerS = PublishRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)
    val retryDelay = AtomicLong(0L)
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    return internalTriggerS
            .mapToLatestFrom(companiesIdsS)
            .withLatestFromSome(tokenS)
            // One request per company, each paired with the current token
            .flatMapSingle(mapToListSingle({ first.map { companyId -> companyId to second } }) { (companyId, token) ->
                dbLoadParams(companyId)
                        .doOnSuccess { }
                        .flatMap { apiGet(token, companyId, it).mapToFetchDataResult() }
            })
            .map<FetchDataResult<List<R>>> { results ->
                val failures = results.filterIsInstance<FetchDataResult.Failure<*>>()
                // The lists are joined only when every per-company result succeeded, e.g. [a, b]
                // and [c] give Success([a, b, c]). The casts rely on apiGet returning
                // Single<List<R>>.
                if (failures.isEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    FetchDataResult.Success(results
                            .map { (it as FetchDataResult.Success<*>).value }
                            .map { it as List<R> }
                            .flatten())
                } else {
                    // Any failure fails the whole batch and only the first one is reported, so
                    // successful responses from other companies are not saved.
                    val failure = failures[0]
                    FetchDataResult.Failure(failure.message, failure.cause, failure.code, failure.retryable)
                }
            }
            .orEmptyWithoutToken(tokenS, emptyList<R>())
            .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
            .doOnNext { handleResponse(it!!, isPendingRetry, retryDelay, scheduler, internalTriggerS) }
            .filter { !isPendingRetry.get() }
}

/**
 * mapFetchResultToUnit calls this only with a non-empty list, so failures[0] exists. The failure
 * is rebuilt with the same fields so that it can be typed as Unit.
 */
private val defaultErrorMapping: (List<FetchDataResult.Failure<*>>) -> FetchDataResult<Unit> = { failures ->
    val failure = failures[0]
    FetchDataResult.Failure(failure.message, failure.cause, failure.code, failure.retryable)
}

/**
 * Allows a single retry per 429: the first branch schedules it, and the when branches clear the
 * flag and log whichever result follows. Example: if the first call gets 429 and
 * RandomDelayProvider returns 1500, the relay fires again after 1500 ms. A 200 then logs delay
 * 1500 with RETRY_SUCCESS, while a second 429 logs RETRY_FAILURE and is emitted with no further
 * retry.
 */
private fun handleResponse(
        result: FetchDataResult<*>,
        isPendingRetry: AtomicBoolean,
        retryDelay: AtomicLong,
        scheduler: Scheduler,
        internalTriggerS: PublishRelay<Unit>) {

    if (result.isTooManyRequests() && !isPendingRetry.get()) {
        // Schedule a single retry after a newly drawn delay, which the retry's result logs
        retryDelay.set(RandomDelayProvider.getDelay())
        // The delayed emission runs on the given scheduler and re-enters through the internal
        // relay, so it bypasses the filter on external triggers.
        Single.just(Unit)
                .delay(retryDelay.get(), TimeUnit.MILLISECONDS, scheduler)
                .subscribe(internalTriggerS)
        // Set after scheduling but before the downstream filter sees this result, so the 429
        // itself is suppressed.
        isPendingRetry.set(true)
    }
    else when {
        result.isTooManyRequests() && isPendingRetry.get() -> {
            isPendingRetry.set(false)
            logRequestStatus(retryDelay.get(), RetryStatus.RETRY_FAILURE, "429")
        }

        // An ordinary first-attempt success is logged with delay 0; the flag is already false
        // here, so clearing it changes nothing.
        result is FetchDataResult.Success && !isPendingRetry.get() -> {
            isPendingRetry.set(false)
            logRequestStatus(0L, RetryStatus.SUCCESS, "200")
        }

        result is FetchDataResult.Success && isPendingRetry.get() -> {
            isPendingRetry.set(false)
            logRequestStatus(retryDelay.get(), RetryStatus.RETRY_SUCCESS, "200")
        }

        result is FetchDataResult.Failure<*> && isPendingRetry.get() -> {
            isPendingRetry.set(false)
            // A non-429 failure of the retry still counts as RETRY_FAILURE; a missing code is
            // logged as "no code".
            logRequestStatus(retryDelay.get(), RetryStatus.RETRY_FAILURE, result.code?.toString() ?: "no code")
        }

        result is FetchDataResult.Failure<*> && !isPendingRetry.get() -> {
            isPendingRetry.set(false)
            logRequestStatus(0L, RetryStatus.FAILURE, result.code?.toString() ?: "no code")
        }
    }

}

/**
 * Returns the API response directly without saving it, with the same single retry on 429.
 */
fun <T : Any> TokenI.getFromApi(
        apiGet: (String) -> Single<T>,
        emptyItem: T,
        scheduler: Scheduler = Schedulers.io()): Observable<FetchDataResult<T>> {
    val internalTriggerS = PublishRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)
    val retryDelay = AtomicLong(0L)
    triggerS.filter { !isPendingRetry.get() }.subscribe(internalTriggerS)
    return internalTriggerS
            .withLatestFromSome(tokenS)
            .flatMapSingle { (_, token) -> apiGet(token).mapToFetchDataResult() }
            .orEmptyWithoutToken(tokenS, emptyItem)
            .doOnNext { result ->
                handleResponse(result!!, isPendingRetry, retryDelay, scheduler, internalTriggerS)
            }
            .filter { !isPendingRetry.get() }
}

/**
 * Folds an array of results, such as those combined from several streams, into one Unit result.
 * Entries that are not Failure are ignored, so [Success, Failure(code 500)] becomes the Failure
 * built by errorMapping, which by default carries code 500.
 */
fun mapFetchResultToUnit(
        results: Array<out Any>,
        errorMapping: (List<FetchDataResult.Failure<*>>) -> FetchDataResult<Unit> = defaultErrorMapping): FetchDataResult<Unit> {
    val failures = results.filterIsInstance<FetchDataResult.Failure<*>>()
    return if (failures.isEmpty()) FetchDataResult.Success(Unit) else errorMapping(failures)
}

/**
 * Each error becomes a Failure marked retryable, with its code taken from getCode(), so errors
 * travel as values instead of terminating the stream.
 */
fun <T : Any> Single<T>.mapToFetchDataResult(): Single<FetchDataResult<T>> = this
        .map<FetchDataResult<T>> { FetchDataResult.Success(it) }
        .onErrorReturn { FetchDataResult.Failure(it.message, it, it.getCode(), true) }

/**
 * Sends one analytics event per outcome, with all three values stored as strings; delay is in
 * milliseconds and is 0 for first attempts.
 */
private fun logRequestStatus(delay: Long, status: RetryStatus, code: String) {
    val bundle = Bundle().apply {
        putString("delay",delay.toString())
        putString("status",status.name)
        putString("code",code)
    }
    provideFirebaseAnalytics.get().logEvent("android_request_status",bundle)
}

/**
 * Outcome categories for logging; the RETRY_ values mark results of the scheduled retry.
 */
enum class RetryStatus {
    SUCCESS, FAILURE, RETRY_SUCCESS, RETRY_FAILURE
}

/**
 * On success, runs the save and maps its completion to Success(Unit), so a save error becomes a
 * retryable Failure. An incoming failure is copied so that its type parameter becomes Unit.
 */
private fun <T : Any> FetchDataResult<T>.saveToDb(dbSaveData: (T) -> Completable): Single<FetchDataResult<Unit>> = when (this) {
    is FetchDataResult.Success -> dbSaveData(value).toSingleDefault(Unit).mapToFetchDataResult()
    is FetchDataResult.Failure -> Single.just(FetchDataResult.Failure(message, cause, code, retryable))
}

/**
 * Like saveToDb, but a completed save yields the fetched value, which fetchWithApiResult then
 * emits.
 */
private fun <T : Any> FetchDataResult<T>.saveToDbAndReturnData(dbSaveData: (T) -> Completable): Single<FetchDataResult<T>> = when (this) {
    is FetchDataResult.Success -> dbSaveData(value).toSingleDefault(value).mapToFetchDataResult()
    is FetchDataResult.Failure -> Single.just(FetchDataResult.Failure(message, cause, code, retryable))
}
