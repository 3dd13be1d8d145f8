package com.talsatro.nortevan.data.repo

import androidx.room.e0_2
import app.booking.EventMapper
import app.delegate2.PairFlowFactory
import app.delegate2.RepoConsumer
import app.delegate2.RepoInvoker
import app.delegate2.RepoPredicate
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.nortevan.appresult.FetchDataResult
import functions.IndexedLambda
import functions.ResultLambda
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The lambdas of the fetch helpers in RepoUtils.kt, as the merged adapters (RepoInvoker,
 * RepoFunctionAdapter, DeferredTaskFunction) call them. RepoUtils.kt's file class, which holds
 * them in the app, cannot be named from Kotlin, so they stand here.
 */
object RepoLambdas {

    /** `token -> apiGet(token)`, each error turned into a Failure. */
    @Suppress("UNCHECKED_CAST")
    fun mapText(apiGet: (Any?) -> Any?, token: String): Any? =
        (apiGet(token) as Single<Any>).mapToFetchDataResult()

    /** `(_, token) -> apiGet(token)`, each error turned into a Failure. */
    @Suppress("UNCHECKED_CAST")
    fun mapPair(apiGet: (Any?) -> Any?, pair: Pair<*, *>): Any? =
        (apiGet(pair.second) as Single<Any>).mapToFetchDataResult()

    /** Saves a fetched value with [dbSaveData]. */
    fun mapBookingState(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Any? = saveToDb(dbSaveData, result)

    /** Saves a fetched value with [dbSaveData] and gives the value back once saved. */
    fun handleBookingState(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Any? = when (result) {
        is FetchDataResult.Success -> (dbSaveData(result.value) as Completable).toSingleDefault(result.value as Any)
            .mapToFetchDataResult()
        is FetchDataResult.Failure -> Single.just(FetchDataResult.Failure<Any>(result.message, result.cause, result.code, result.retryable))
    }

    /** Saves a fetched value with [dbSaveData]. */
    fun processBookingState(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Any? = saveToDb(dbSaveData, result)

    /** Saves a fetched value with [dbSaveData]. */
    fun applyBookingState(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Any? = saveToDb(dbSaveData, result)

    /** Saves a fetched value with [dbSaveData]. */
    fun resolveBookingState(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Any? = saveToDb(dbSaveData, result)

    /** Saves a fetched value with [dbSaveData]. */
    fun convertBookingState(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Any? = saveToDb(dbSaveData, result)

    /** A save's error becomes a Failure, and a Failure is passed on as it is. */
    private fun saveToDb(dbSaveData: (Any?) -> Any?, result: FetchDataResult<*>): Single<FetchDataResult<Unit>> = when (result) {
        is FetchDataResult.Success -> (dbSaveData(result.value) as Completable).toSingleDefault(Unit).mapToFetchDataResult()
        is FetchDataResult.Failure -> Single.just(FetchDataResult.Failure(result.message, result.cause, result.code, result.retryable))
    }

    fun matches(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun matchesAny(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun matchesAll(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun isAccepted(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun isIncluded(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun isValid(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun isRelevant(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun isMatching(filter: RepoPredicate, value: Any?): Boolean = filter(value)
    fun passesFilter(filter: RepoPredicate, value: Any?): Boolean = filter(value)

    fun deliverResult(step: RepoConsumer, value: Any?) {
        step(value)
    }

    fun deliverUpdate(step: RepoConsumer, value: Any?) {
        step(value)
    }

    fun deliverValue(step: RepoConsumer, value: Any?) {
        step(value)
    }

    fun applyInvoker(step: RepoInvoker, value: Any?): Any? = step(value)
    fun mapWithInvoker(step: RepoInvoker, value: Any?): Any? = step(value)
    fun flatMapWithInvoker(step: RepoInvoker, value: Any?): Any? = step(value)
    fun switchMapWithInvoker(step: RepoInvoker, value: Any?): Any? = step(value)
    fun concatMapWithInvoker(step: RepoInvoker, value: Any?): Any? = step(value)
    fun transformWithInvoker(step: RepoInvoker, value: Any?): Any? = step(value)

    /** The database step's result for the value. */
    fun runInDatabase(step: e0_2, value: Any?): Any? = step(value)

    /** The database step's result for the value, the step running in a transaction of its own. */
    fun runInTransaction(step: e0_2, value: Any?): Any? = step(value)

    /** The flow that [factory] builds from a (name, value) pair. */
    fun createPairFlow(factory: PairFlowFactory, value: Any?): Any? = factory(value)

    fun applyResultLambda(step: ResultLambda, value: Any?): Any? = step(value)

    /** The stream that [step] makes of the value, to flatMap into. */
    fun applyIndexedLambda(step: IndexedLambda, value: Any?): Any? = step.apply(value as Any)

    fun mapEvent(mapper: EventMapper, value: Any?): Any? = mapper.invoke(value)
    fun mapEvents(mapper: EventMapper, value: Any?): Any? = mapper.invoke(value)

    /**
     * getFromApi's doOnNext: draws a new retry delay into [delay] and lets the shared 429 handling
     * (RepoUtils.kt's private handleResponse) schedule or clear the retry on [internalTriggerS].
     */
    fun syncBookingState(
        delay: Ref.LongRef,
        isPendingRetry: AtomicBoolean,
        scheduler: Scheduler,
        internalTriggerS: PublishRelay<Unit>,
        result: FetchDataResult<*>
    ) {
        delay.element = RandomDelayProvider.getDelay()
        val handleResponse = Class.forName("com.talsatro.nortevan.data.repo.RepoUtilsKt").getDeclaredMethod(
            "handleResponse", FetchDataResult::class.java, AtomicBoolean::class.java, Long::class.javaPrimitiveType,
            Scheduler::class.java, PublishRelay::class.java
        )
        handleResponse.isAccessible = true
        handleResponse.invoke(null, result, isPendingRetry, delay.element, scheduler, internalTriggerS)
    }
}
