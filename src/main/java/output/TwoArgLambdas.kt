package output

/**
 * Two-argument steps of the login screen streams, one case a call site ([kind]): 17 and 18 add a
 * LOGIN or HOME create (counted one) to the creates so far.
 */
class TwoArgLambdas(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // 0: the id of the activity to delete, paired with the latest token.
        0 -> Pair(a, b)
        // 14: merges a result's prices, grouped by club, into the prices known so far.
        14 -> app.output.IndexedCombiner(14).invoke(a!!, b!!)
        // 15: the prices request paired with the latest token, for ApiCallLambdas.
        15 -> Pair(a, b)
        // 16: the count of requests in flight plus one sent (1) or one answered (-1).
        16 -> (a as Int) + (b as Int)
        17, 18 -> (a as Int) + (b as Int)
        else -> a
    }
}
