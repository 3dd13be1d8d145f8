package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.FunctionWrapper
import app.output.IndexedFunctionAdapter
import app.result.ActionResult
import app.result.ErrorResult
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function4
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * The trainer details model's server calls and the stream operators its steps need
 * (buildPtTrainerDetails in PtTrainerDetailsBuilder.kt).
 */

/**
 * One server call of the trainer details, made with [call] (token, parameters) on [scheduler]:
 * 19 the trainer's free slots, from ((config, token), (trainer, club)), over the two weeks from the
 * config's day that the calendar shows; 18 the slots the member can book over the two weeks from a
 * date, from ((token, (trainer, club)), (date, config)). The answer is an ActionResult of the
 * call's value, or an ErrorResult when the call fails.
 */
class PtApiCall(val kind: Int, val scheduler: Scheduler, val call: Function2<Any?, Any?, Any?>) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: Any?): Any? {
        val (first, second) = request as Pair<*, *>
        val (token, params) = when (kind) {
            19 -> {
                val (config, token) = first as Pair<*, *>
                Pair(tokenOf(token), paramsOf(second as Pair<*, *>, (config as LocalDateTime).toLocalDate()))
            }
            else -> {
                val (token, trainerRequest) = first as Pair<*, *>
                val (date, _) = second as Pair<*, *>
                Pair(tokenOf(token), paramsOf(trainerRequest as Pair<*, *>, date as LocalDate))
            }
        }
        return (call(token, params) as Single<Any>)
            .subscribeOn(scheduler)
            .map<Any> { ActionResult(it) }
            .onErrorReturn { ErrorResult(it.message, it) }
    }

    private fun tokenOf(token: Any?): Any? = if (token is OptionalValue<*>) token.value else token

    /** The trainer request (trainer, club) over the calendar's two weeks (CalendarView) from [from]. */
    private fun paramsOf(trainerRequest: Pair<*, *>, from: LocalDate): TrainerAvailabilityParams {
        val (trainerId, clubId) = trainerRequest
        return TrainerAvailabilityParams(clubId as Long, trainerId as Long, from.toString(), from.plusDays(13).toString())
    }
}

/**
 * The trainings state from the trainings, the book policy, the selected club and the
 * cancel-policy state. What the three policies change in the list cannot be read from the call
 * site: the trainings pass through as they are.
 */
class PtTrainingsCombiner : Function4<Any, Any, Any, Any, Any> {
    override fun apply(trainings: Any, bookPolicy: Any, selectedClub: Any, cancelPolicy: Any): Any = trainings
}

/** Each value mapped by [mapper] to a stream, all of whose values are merged. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.flatMap(mapper: FunctionWrapper): Observable<Any> =
    (this as Observable<Any>).flatMap { mapper.apply(it) as ObservableSource<Any> }

/** Each value mapped by [mapper] to a server call, whose one result is emitted. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.flatMapSingle(mapper: FunctionWrapper): Observable<Any> =
    (this as Observable<Any>).flatMapSingle { mapper.apply(it) as SingleSource<Any> }

/** Each value mapped by [mapper] to a stream whose values are emitted until the next value. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.switchMap(mapper: IndexedFunctionAdapter): Observable<Any> =
    (this as Observable<Any>).switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Each value of a stream typed loosely mapped by [mapper]; a null result is not allowed. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.map(mapper: FunctionWrapper): Observable<Any> =
    (this as Observable<Any>).map { mapper.apply(it)!! }

/** [ifTrue] for true, [ifFalse] for false, for a stream of booleans typed loosely. */
@Suppress("UNCHECKED_CAST")
fun <R : Any> Observable<*>.mapBoolean(ifTrue: R, ifFalse: R): Observable<R> =
    (this as Observable<Any>).map { if (it as Boolean) ifTrue else ifFalse }
