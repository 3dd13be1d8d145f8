package model

import app.output.IndexedCombiner
import io.reactivex.functions.BiFunction

/**
 * The slots of the change-club policy (the ids of the club's products) and the current trainings:
 * the trainings that one of those products books, as app.output.IndexedCombiner's case 28 keeps
 * them; as a one-argument step it takes such a pair as it is. [kind] tells the call sites apart.
 */
class PairCombiner(val kind: Int) : (Any?) -> Any?, BiFunction<Any, Any, Any> {

    override fun invoke(pair: Any?): Any? = pair as Pair<*, *>

    override fun apply(policy: Any, trainings: Any): Any = IndexedCombiner(kind).invoke(policy, trainings)
}
