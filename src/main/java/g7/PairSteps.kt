package g7

/** Two-argument steps of the login models; [kind] picks the step. */
class n_2(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // A SendLoginLink with the latest token.
        14 -> Pair(first, second)
        else -> Pair(first, second)
    }
}
