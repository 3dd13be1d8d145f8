package app.output

import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The profile refresh's server call: [profileService] is called with the token of the
 * (refresh, token) pair it gets, and its answer is a Single of FetchDataResult (a failed call
 * gives a Failure, so later refreshes still run). [kind] is the call site (3: the profile load).
 */
class o5_2(val kind: Int, private val profileService: Any) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        val (_, token) = p0 as Pair<*, *>
        val answer = when (val call = (profileService as (Any?) -> Any)(token)) {
            is Completable -> call.toSingleDefault<Any>(Unit)
            else -> call as Single<Any>
        }
        return answer.mapToFetchDataResult()
    }
}
