package app.selection

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.RemoteAccountContract
import io.reactivex.functions.BiFunction

/**
 * Combines a list with the chosen item; [kind] selects the screen.
 * Kind 9: the contracts and the chosen contract (an OptionalValue) give the chosen contract as the
 * list has it now (so a refetch shows new data), or the chosen one when the list lacks it; none
 * chosen gives OptionalValue(null).
 */
class SelectionCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        else -> {
            val chosen = (if (t2 is OptionalValue<*>) t2.value else t2) as RemoteAccountContract?
            val current = (t1 as List<*>).filterIsInstance<RemoteAccountContract>().firstOrNull { it.id == chosen?.id }
            OptionalValue(current ?: chosen)
        }
    }
}
