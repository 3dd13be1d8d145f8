package app.combining

import app.navigation.OptionalValue
import app.photos.State
import io.reactivex.functions.BiFunction

/** Two-value combiners of the screen models; [kind] selects the combination. */
class PairCombiners(val kind: Int) : BiFunction<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // The full screen photo state: the club's photo URLs and the one chosen to be shown.
        23 -> State(t1 as List<String>, (t2 as OptionalValue<*>).value as String?)
        else -> throw IllegalArgumentException("No pair combiner $kind")
    }
}
