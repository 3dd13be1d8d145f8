package app.contractlist

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a one-argument Kotlin function of the contracts model ([target]) to RxJava's mapper and
 * filter. [caseIndex] tells the call sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class ContractListMapper(val caseIndex: Int, private val target: Any) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = (target as (Any) -> Any)(t)

    override fun test(t: Any): Boolean = (target as (Any) -> Any?)(t) as Boolean
}
