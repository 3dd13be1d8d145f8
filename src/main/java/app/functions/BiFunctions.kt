package app.functions

import io.reactivex.functions.BiFunction

/** Two-source combiners of the screen models; [kind] picks the call site. */
class BiFunctions(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // 20 (settings): the privacy entry is shown once the company's configuration is known
        // (it turns features on) and the device is online, as the privacy settings are the
        // server's.
        20 -> (first as Collection<*>).isNotEmpty() && second == true
        else -> Pair(first, second)
    }
}
