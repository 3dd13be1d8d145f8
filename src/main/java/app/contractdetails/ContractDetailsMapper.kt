package app.contractdetails

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a one-argument Kotlin function of the contract details model ([target]) to RxJava's
 * mapper and filter (flatMap takes it through ContractMapperStreams). [caseIndex] tells the call
 * sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class ContractDetailsMapper(private val target: Any, val caseIndex: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = (target as (Any) -> Any)(t)

    override fun test(t: Any): Boolean = (target as (Any) -> Any?)(t) as Boolean
}
