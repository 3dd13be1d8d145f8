package listcombiners

import io.reactivex.functions.BiFunction

/** Combines a list with its loading flag; [kind] picks the combination. */
class ListCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    // 7: the trainers while they are not loading; a list being loaded has nothing to tap.
    override fun apply(list: Any, isBusy: Any): Any =
        if (isBusy as Boolean) emptyList<Any>() else list as List<*>
}
