package app.contractlist

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a one-argument Kotlin function of the contracts model ([target]) to RxJava's mapper and
 * filter. [caseIndex] tells the call sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class ContractListMapper<T : Any, R : Any>(val caseIndex: Int, private val target: Any) : Function<T, R>, Predicate<T> {

    override fun apply(t: T): R = (target as (T) -> R)(t)

    override fun test(t: T): Boolean = (target as (T) -> Any?)(t) as Boolean
}
