package model

import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.Observable

/**
 * Runs the policy [query] for a club's id; each answer comes as a FetchDataResult.Success, an
 * error as a FetchDataResult.Failure. [kind] tells the call sites apart.
 */
class DbQueryLoader(val query: (Any) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(clubId: Any?): Any? = loadResults(query, clubId as Any)
}

internal fun loadResults(query: (Any) -> Any?, key: Any): Observable<FetchDataResult<Any>> =
    queryResults(query, key)
        .map<FetchDataResult<Any>> { FetchDataResult.Success(it) }
        .onErrorReturn { FetchDataResult.Failure(it.message, it, null, true) }
