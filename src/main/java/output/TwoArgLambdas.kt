package output

/**
 * Two-argument steps of the login screen streams, one case a call site ([kind]): 17 and 18 add a
 * LOGIN or HOME create (counted one) to the creates so far.
 */
class TwoArgLambdas(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        17, 18 -> (a as Int) + (b as Int)
        else -> a
    }
}
