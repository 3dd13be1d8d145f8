package model

import io.reactivex.functions.BiFunction

/**
 * Pairs the change-club policy with the current trainings; as a one-argument step it takes that
 * pair as it is. [kind] tells the call sites apart.
 */
class PairCombiner(val kind: Int) : (Any?) -> Any?, BiFunction<Any, Any, Any> {

    override fun invoke(pair: Any?): Any? = pair as Pair<*, *>

    override fun apply(policy: Any, trainings: Any): Any = Pair(policy, trainings)
}
