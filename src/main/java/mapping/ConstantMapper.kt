package mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/** Combiners of the screen models' latest values; [kind] picks the combiner. */
class ConstantMapper(val kind: Int) : BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    // 20: the trainer with the member's favourite trainers, as the trainer details actions read them.
    override fun apply(first: Any, second: Any): Any = Pair(first, second)

    // 13: the home screen's agreements, shown for the selected group: agreements are pending, the
    // app needs no upgrade first, and a group is selected.
    override fun apply(pending: Any, needsUpgrade: Any, selectedGroup: Any): Any =
        isSet(pending) && !isSet(needsUpgrade) && isSet(selectedGroup)

    // A flag is set when it is true, a non-empty collection or a holder with a value.
    private fun isSet(value: Any): Boolean = when (value) {
        is Boolean -> value
        is Collection<*> -> value.isNotEmpty()
        is app.navigation.OptionalValue<*> -> value.value != null
        else -> true
    }
}
