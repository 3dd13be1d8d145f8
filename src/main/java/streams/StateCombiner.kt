package streams

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * Combines loading flags into one: loading while any of them is true. A flag may come as a
 * Boolean or as a Pair of flags combined before. [kind] tells the call sites apart.
 */
class StateCombiner(val kind: Int) : BiFunction<Any, Any, Boolean>, Function4<Any, Any, Any, Any, Boolean> {

    override fun apply(t1: Any, t2: Any): Boolean = isLoading(t1) || isLoading(t2)

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Boolean =
        isLoading(t1) || isLoading(t2) || isLoading(t3) || isLoading(t4)

    private fun isLoading(flag: Any?): Boolean = when (flag) {
        is Boolean -> flag
        is Pair<*, *> -> isLoading(flag.first) || isLoading(flag.second)
        else -> false
    }
}
