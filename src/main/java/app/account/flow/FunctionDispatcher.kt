package app.account.flow

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Hands the account streams' lambdas ([delegate]: a one-, two- or three-argument Kotlin function)
 * to the RxJava 2 operators: map and switchMap steps call apply, withLatestFrom steps the two- or
 * three-value apply, filters test. [callSite] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class FunctionDispatcher(val delegate: Any, val callSite: Int) :
    Function<Any, Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Predicate<Any> {

    override fun apply(value: Any): Any = (delegate as (Any?) -> Any?).invoke(value)!!

    override fun apply(first: Any, second: Any): Any = (delegate as (Any?, Any?) -> Any?).invoke(first, second)!!

    override fun apply(first: Any, second: Any, third: Any): Any =
        (delegate as (Any?, Any?, Any?) -> Any?).invoke(first, second, third)!!

    /** The delegate must give a Boolean here. */
    override fun test(value: Any): Boolean = (delegate as (Any?) -> Any?).invoke(value) as Boolean
}
