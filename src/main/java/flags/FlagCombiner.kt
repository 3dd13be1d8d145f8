package flags

import io.reactivex.functions.BiFunction

/**
 * Combines two flags of the home model; [kind] picks the rule. 13 (pending agreements, upgrade
 * needed): the agreements are shown while some are pending and no upgrade is asked for first.
 */
class FlagCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        13 -> isSet(first) && !isSet(second)
        else -> isSet(first) && isSet(second)
    }

    // A flag is set when it is true or a non-empty collection.
    private fun isSet(value: Any): Boolean = when (value) {
        is Boolean -> value
        is Collection<*> -> value.isNotEmpty()
        else -> false
    }
}
