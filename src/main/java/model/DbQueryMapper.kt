package model

import app.result.ClubHolder
import app.result.EmptyInput2
import io.reactivex.Observable

/**
 * Runs the policy [query] for a club's id: each answer comes as (club id, ClubHolder(policy)),
 * an error as (club id, EmptyInput2(error)). [kind] tells the call sites apart.
 */
class DbQueryMapper(val query: (Any) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(clubId: Any?): Any? =
        queryResults(query, clubId as Any)
            .map<Pair<Any?, Any>> { Pair(clubId, ClubHolder(it)) }
            .onErrorReturn { Pair(clubId, EmptyInput2(it)) }
}

/** What [query] answers for [key], as a stream: a stream stays one, a single value is emitted once. */
internal fun queryResults(query: (Any) -> Any?, key: Any): Observable<Any> =
    Observable.defer {
        when (val result = query.invoke(key)) {
            is io.reactivex.ObservableSource<*> -> Observable.wrap(result as io.reactivex.ObservableSource<Any>)
            is io.reactivex.Flowable<*> -> (result as io.reactivex.Flowable<Any>).toObservable()
            is io.reactivex.Maybe<*> -> (result as io.reactivex.Maybe<Any>).toObservable()
            is io.reactivex.Single<*> -> (result as io.reactivex.Single<Any>).toObservable()
            null -> Observable.empty()
            else -> Observable.just(result)
        }
    }
