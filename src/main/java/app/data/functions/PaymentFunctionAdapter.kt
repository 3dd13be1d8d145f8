package app.data.functions

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Hands one step of the payment streams ([delegate], a Kotlin function of one, two or three
 * values) to the operator it is given to: a map or key selector, a filter, or the combiner of
 * withLatestFrom. [id] tells the call sites apart; every one calls [delegate] the same way.
 */
@Suppress("UNCHECKED_CAST")
class PaymentFunctionAdapter(val delegate: kotlin.Function<*>, val id: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(value: Any): Any = (delegate as (Any) -> Any)(value)

    override fun test(value: Any): Boolean = (delegate as (Any) -> Any)(value) == true

    override fun apply(first: Any, second: Any): Any = (delegate as (Any, Any) -> Any)(first, second)

    override fun apply(first: Any, second: Any, third: Any): Any =
        (delegate as (Any, Any, Any) -> Any)(first, second, third)
}

/** The adapter of the payment streams' operator steps; it calls its step as [PaymentFunctionAdapter] does. */
typealias PaymentOperatorAdapter = PaymentFunctionAdapter

/**
 * What the payment streams give out: the payment state of the chosen contract ([output]) and its
 * commands, the payment pages to open and the failures to show ([commandS]).
 */
data class PaymentStreams(val output: app.output.ContractPaymentsAppOutput, val commandS: io.reactivex.Observable<Any>)
