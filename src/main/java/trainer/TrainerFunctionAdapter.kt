package trainer

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin lambda of the trainer screen's model ([target], one argument) to the RxJava
 * mapper and filter interfaces. [caseIndex] tells the call sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class TrainerFunctionAdapter(private val target: Any, val caseIndex: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = (target as (Any) -> Any)(t)

    override fun test(t: Any): Boolean = (target as (Any) -> Any?)(t) as Boolean
}
