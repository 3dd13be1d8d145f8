package app.goalsteps

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

/**
 * Adapts one of the model's Kotlin lambdas ([target], taking as many arguments as the operator
 * passes) to the RxJava mapper, filter and combiner interfaces. [caseIndex] only tells the call
 * sites apart; every case calls [target]. A null result fails the stream, as in RxJava.
 */
@Suppress("UNCHECKED_CAST")
class GoalStepAdapter(private val target: Any, val caseIndex: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>,
    Function4<Any, Any, Any, Any, Any> {

    override fun apply(value: Any): Any = result((target as (Any?) -> Any?)(value))

    override fun test(value: Any): Boolean = (target as (Any?) -> Any?)(value) as Boolean

    override fun apply(first: Any, second: Any): Any = result((target as (Any?, Any?) -> Any?)(first, second))

    override fun apply(first: Any, second: Any, third: Any): Any =
        result((target as (Any?, Any?, Any?) -> Any?)(first, second, third))

    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any =
        result((target as (Any?, Any?, Any?, Any?) -> Any?)(first, second, third, fourth))

    private fun result(value: Any?): Any = value ?: throw NullPointerException("Case $caseIndex returned null")
}
