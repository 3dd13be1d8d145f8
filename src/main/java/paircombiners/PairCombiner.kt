package paircombiners

import io.reactivex.functions.BiFunction

/** Pairs the latest values of two streams. */
object PairCombiner : BiFunction<Any, Any, Pair<Any, Any>> {

    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)
}
