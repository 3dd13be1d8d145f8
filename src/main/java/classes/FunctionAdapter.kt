package classes

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * One of the trainer details model's mappers ([target]) as an RxJava mapper or filter.
 * [caseIndex] tells the call sites apart; every case calls [target].
 */
class FunctionAdapter(val caseIndex: Int, private val target: (Any?) -> Any?) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = target(t) as Any

    override fun test(t: Any): Boolean = target(t) as Boolean
}
