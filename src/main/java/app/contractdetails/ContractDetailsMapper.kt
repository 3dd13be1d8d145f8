package app.contractdetails

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a one-argument Kotlin function of the contract details model ([target]) to RxJava's
 * mapper and filter. [caseIndex] tells the call sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class ContractDetailsMapper<T : Any, R : Any>(private val target: Any, val caseIndex: Int) : Function<T, R>, Predicate<T> {

    override fun apply(t: T): R = (target as (T) -> R)(t)

    override fun test(t: T): Boolean = (target as (T) -> Any?)(t) as Boolean
}
