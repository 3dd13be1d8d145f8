package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The API calls that the streams start from a request paired with the latest session token
 * (a Pair of the request and the token, or an [OptionalValue] of it). [api] takes the token and
 * the request and returns the call's Single; the answer is a [FetchDataResult] made on
 * [scheduler], a failed call or a missing session giving a Failure. [kind] is the call site:
 * 0 deletes a timeline activity (the request is its id), 10 asks for discounted prices, 22 generates a referral share link.
 */
@Suppress("UNCHECKED_CAST")
class ApiCallLambdas(val kind: Int, private val scheduler: Scheduler, private val api: Any) :
    (Any) -> Any {

    override fun invoke(input: Any): Any {
        val (request, tokenValue) = input as Pair<*, *>
        val token = (if (tokenValue is OptionalValue<*>) tokenValue.value else tokenValue)
            ?: return Single.just(FetchDataResult.Failure<Any>("Not logged in", null, null, false))
        return when (kind) {
            0, 10, 22 -> call(token, request)
            else -> throw IllegalArgumentException("ApiCallLambdas: no case $kind")
        }
    }

    private fun call(token: Any, request: Any?): Single<FetchDataResult<Any>> =
        ((api as (Any?, Any?) -> Any?)(token, request) as Single<Any>)
            .subscribeOn(scheduler)
            .mapToFetchDataResult()
}
