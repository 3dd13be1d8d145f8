package app.constants

import io.reactivex.functions.BiFunction

/**
 * Combiners of two screen states, one case a call site: 21 pairs the notification settings with
 * whether push messages are allowed, 22 pairs the change-password menu state (account and
 * success) with whether the send button may be enabled. The screens read the pairs by type.
 */
class ConstantFactory4(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        21 -> Pair(first, second)
        22 -> Pair(first, second)
        else -> throw IllegalArgumentException("Unknown combiner $kind")
    }
}
