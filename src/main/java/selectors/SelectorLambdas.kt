package selectors

import io.reactivex.functions.Function

/**
 * The classes screen model's profile selectors; [kind] picks one: 4 the profile the schedule is
 * paired with, 5 the profile filter. What either picks of the profile cannot be read from the
 * call sites: the profile passes unchanged.
 */
class SelectorLambdas(val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        4, 5 -> value
        else -> throw IllegalArgumentException("No selector $kind")
    }
}
