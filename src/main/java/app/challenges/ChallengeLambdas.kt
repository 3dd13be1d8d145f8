package app.challenges

import io.reactivex.Single

/**
 * The check of zipWithMapper ([kind] 27): a pair of a value and the other stream's latest value
 * passes when [check] holds for the latest value.
 */
class ChallengeFunctions(private val check: (Any?) -> Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        27 -> check((value as Pair<*, *>).second) as Boolean
        else -> throw IllegalArgumentException("Unknown challenge function $kind")
    }
}

/**
 * The server call of callBackgroundFun ([kind] 2): a request is the pair of the session token and
 * the call's argument; [apiGet] gives the call's Single, whose result comes back as the triple
 * (result, token, argument), so a failed call can be sent again with the same token and argument.
 */
class ApiCallFunctions(val kind: Int, private val apiGet: (Any?, Any?) -> Any?) : (Any?) -> Any {
    override fun invoke(request: Any?): Any = when (kind) {
        2 -> {
            val (token, argument) = request as Pair<*, *>
            (apiGet(token, argument) as Single<*>).map { result -> Triple(result, token, argument) }
        }
        else -> throw IllegalArgumentException("Unknown API call $kind")
    }
}
