package streams

import app.navigation.OptionalValue
import app.result.ActionResult
import app.result.ErrorResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.FeatureRequests
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.Trainer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * The lambdas of the trainers state (TrainersStreams.createTrainersState), one case a call site.
 */

/** The mappers of the trainers state, chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class TrainersLambdas(val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        // The favourite requests and the details choices carry the trainer's id.
        4 -> (input as AppEvent.User.Trainers.AddToFavourites).trainerId
        9 -> (input as AppEvent.User.Trainers.RemoveFromFavourites).trainerId
        19 -> (input as AppEvent.User.Trainers.ChooseTrainerDetails).trainerId
        20 -> (input as AppEvent.User.Trainers.PtChooseTrainerDetails).trainer
        // The selected club as the club trainers query's key; a club without an id gives an empty key.
        21 -> OptionalValue(FeatureRequests.idOf(input))
        // The remote account as the trainers fetch reads it: its id, if any.
        12 -> OptionalValue(FeatureRequests.idOf(input))
        // Query results: the data of a DataResult.
        7, 11, 13, 16, 17 -> (input as FetchDataResult.Success<*>).value as Any
        // Loading flags: a new key starts loading, a query result ends it.
        5, 8, 24 -> true
        6, 10, 25 -> false
        // Details that failed or found no trainer: no trainer (an Rx stream carries no null).
        14, 15 -> OptionalValue<Trainer>(null)
        // Favourites that failed to load: none.
        18 -> emptyList<Trainer>()
        else -> throw IllegalArgumentException("TrainersLambdas: no case $kind")
    }
}

/** Pairs a favourite request (the trainer's id) with the session token: (token, id). */
class RequestLambdas(val kind: Int) : (Any, Any) -> Any {
    override fun invoke(request: Any, token: Any): Any = Pair(token, request)
}

/**
 * Calls [apiCall] with the token and the request of a (token, request) pair on [scheduler]: an
 * ActionResult with the answer, or an ErrorResult with the failure.
 */
@Suppress("UNCHECKED_CAST")
class ScheduledCall(val scheduler: Scheduler, val apiCall: Function2<*, *, *>, val kind: Int) : (Any) -> Single<Any> {
    override fun invoke(input: Any): Single<Any> {
        val (token, request) = input as Pair<*, *>
        val tokenValue = if (token is OptionalValue<*>) token.value else token
        return ((apiCall as (Any?, Any?) -> Any?)(tokenValue, request) as Single<Any>)
            .map<Any> { ActionResult(it) }
            .onErrorReturn { ErrorResult(it.message, it) }
            .subscribeOn(scheduler)
    }
}

/** The trainers fetch's trigger: a refresh reason becomes Unit. */
class RefreshLambdas(val kind: Int) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(t: Any): Any = Unit
}

/** Runs [query] on a result that it answers as a FetchDataResult, so a failed query ends no stream. */
private fun runQuery(query: (Any) -> Any?, key: Any): Observable<Any> =
    (query.invoke(key) as Observable<*>)
        .map<Any> { FetchDataResult.Success(it) }
        .onErrorReturn { FetchDataResult.Failure<Any>(it.message, it, null, true) }

/** The club trainers query, keyed on the club id ([OptionalValue]); no club gives no trainers. */
class DbQueryCall(val query: (Any) -> Any?, val kind: Int) : (Any) -> Observable<Any> {
    override fun invoke(input: Any): Observable<Any> {
        val clubId = (input as OptionalValue<*>).value
            ?: return Observable.just(FetchDataResult.Success(emptyList<Trainer>()))
        return runQuery(query, clubId)
    }
}

/**
 * The company and trainer-details queries: 5 and 7 are keyed on the company (no company gives an
 * empty list), 6 on the chosen trainer's id, where an empty answer is an EmptyResult and a list
 * gives its first trainer.
 */
class DbQueryFunction(val kind: Int, val query: (Any) -> Any?) : (Any) -> Observable<Any> {
    override fun invoke(input: Any): Observable<Any> = when (kind) {
        6 -> (query.invoke(input) as Observable<*>)
            .map<Any> { trainers ->
                val first = if (trainers is List<*>) trainers.firstOrNull() else trainers
                if (first == null) result.EmptyResult else FetchDataResult.Success(first)
            }
            .onErrorReturn { FetchDataResult.Failure<Any>(it.message, it, null, true) }
        else -> FeatureRequests.idOf(input)?.let { runQuery(query, it) }
            ?: Observable.just(FetchDataResult.Success(emptyList<Any>()))
    }
}

/** The trainers state's failures as the effects that show them. */
object TrainersEffectLambdas {
    /** A failed call (ErrorResult) or query (FetchDataResult.Failure) as a Failure to show. */
    val TO_EFFECT: (Any) -> Any = { failure ->
        when (failure) {
            is ErrorResult -> FetchDataResult.Failure<Any>(failure.message, failure.throwable, failure.code, false)
            else -> failure as FetchDataResult.Failure<*>
        }
    }
}
