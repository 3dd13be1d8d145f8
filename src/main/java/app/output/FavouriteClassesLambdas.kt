package app.output

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * Restored short names of the favourite classes, favourites filter and facility booking streams
 * (ClassesStreams.kt, FavouritesStreams.kt, BookFacilityStreams.kt).
 */

/** The adapter of the favourites streams: hands its target to RxJava's function interfaces. */
class j3_2(target: Any, caseIndex: Int) : output.StreamFunctionAdapter(target, caseIndex)

/** The remove-from-favourites call: (token, class type id) to its response (e.g. ApiCallAdapter(0, api)). */
typealias a5_2 = Function2<*, *, Any?>

/** A one-argument service call: saves the favourites filter, or loads the profile with a token. */
typealias u4_2 = Function1<*, Any?>

/** The favourite classes steps: events to class ids and the add/remove flags. */
class c3_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        // The facility booking request is the BookFacility event itself (it carries no fields).
        8 -> p0 as AppEvent.User.BookFacility
        // A booking request starts loading, its result ends it.
        11 -> true
        12 -> false
        13 -> (p0 as FetchDataResult.Success<*>).value
        20 -> (p0 as AppEvent.User.Classes.AddToFavourites).classId
        // A load failure leaves no favourite classes.
        21 -> emptyList<Any?>()
        22 -> (p0 as AppEvent.User.Classes.RemoveFromFavourites).classId
        // An add request sets isAdding, its failure or success clears it; likewise for removing.
        23 -> true
        24 -> false
        25 -> true
        26 -> false
        29 -> false
        else -> p0
    }
}

/** The favourite classes steps that read results: changes, loaded classes and the filter. */
class k3_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        // A failed remove clears isRemoving.
        0 -> false
        // A successful add or remove: the server's response marks one favourite change.
        1 -> (p0 as FetchDataResult.Success<*>).value
        // The loaded favourite classes.
        2 -> (p0 as FetchDataResult.Success<*>).value
        3 -> (p0 as AppEvent.User.Classes.SetFavouritesFilter).filter
        // The filter of the loaded favourites settings.
        4 -> (p0 as FetchDataResult.Success<*>).value
        else -> p0
    }
}

/**
 * Sends one favourite change: [request] takes the (token, class id) pair of case 1 and answers a
 * Single, run on [scheduler], whose errors become Failures; without a token the answer is a Failure.
 */
class e2_2(val scheduler: Scheduler, val request: Any, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        1 -> {
            val (token, classId) = p0 as Pair<*, *>
            if (token == null) {
                // No session: the change is not sent.
                Single.just(FetchDataResult.Failure<Any>("Not logged in", null, null, false))
            } else {
                val response = (request as (Any?, Any?) -> Any?)(token, classId)!!
                serviceResponseAsSingle(response).subscribeOn(scheduler).mapToFetchDataResult()
            }
        }
        else -> p0
    }
}

/** A call's response as a Single: a Completable completes with Unit. */
@Suppress("UNCHECKED_CAST")
fun serviceResponseAsSingle(response: Any): Single<Any> = when (response) {
    is Completable -> response.toSingleDefault(Unit)
    else -> response as Single<Any>
}
