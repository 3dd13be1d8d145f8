package trainer

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin lambda of the trainer screen's model ([target], one argument) to the RxJava
 * mapper and filter interfaces. [caseIndex] tells the call sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class TrainerFunctionAdapter<T : Any, R : Any>(private val target: Any, val caseIndex: Int) : Function<T, R>, Predicate<T> {

    override fun apply(t: T): R = (target as (T) -> R)(t)

    override fun test(t: T): Boolean = (target as (T) -> Any?)(t) as Boolean
}
