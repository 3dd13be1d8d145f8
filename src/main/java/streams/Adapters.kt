package streams

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/*
 * Adapters from the Kotlin lambdas of the app model's state factories to RxJava's interfaces.
 * Each takes the lambda ([target]: a one- or two-argument Kotlin function, or an RxJava function)
 * and a case number that tells the call sites apart; every case calls [target].
 */

@Suppress("UNCHECKED_CAST")
internal fun invokeTarget(target: Any, value: Any): Any? = when (target) {
    is Function<*, *> -> (target as Function<Any, Any?>).apply(value)
    else -> (target as (Any?) -> Any?)(value)
}

@Suppress("UNCHECKED_CAST")
internal fun invokeTarget(target: Any, first: Any, second: Any): Any? = when (target) {
    is BiFunction<*, *, *> -> (target as BiFunction<Any, Any, Any?>).apply(first, second)
    else -> (target as (Any?, Any?) -> Any?)(first, second)
}

/** The base of the adapters: a mapper, a filter and a two-argument combiner over [target]. */
@Suppress("UNCHECKED_CAST")
open class LambdaAdapterBase<T : Any, R : Any>(private val target: Any, val caseIndex: Int) :
    Function<T, R>, Predicate<T>, BiFunction<Any, Any, R> {

    override fun apply(t: T): R = invokeTarget(target, t) as R

    override fun test(t: T): Boolean = invokeTarget(target, t) as Boolean

    override fun apply(t1: Any, t2: Any): R = invokeTarget(target, t1, t2) as R
}

class KotlinFunctionAdapter<T : Any, R : Any>(target: Any, caseIndex: Int) : LambdaAdapterBase<T, R>(target, caseIndex) {
    /** Over a one- or two-argument Kotlin function, whose types are the adapter's. */
    constructor(target: (T) -> R, caseIndex: Int) : this(target as Any, caseIndex)

    constructor(target: (T, Any) -> R, caseIndex: Int) : this(target as Any, caseIndex)
}

/** Untyped: its call sites hand it to map and filter over values of any type. */
class LambdaAdapter(target: Any, caseIndex: Int) : LambdaAdapterBase<Any, Any>(target, caseIndex)

/** Untyped, like [LambdaAdapter]. */
class CaseFunction(target: Any, caseIndex: Int) : LambdaAdapterBase<Any, Any>(target, caseIndex)

/** Untyped: the goals streams hand it to map, filter and withLatestFrom over values of any type. */
class GoalsFunctionAdapter(target: Any, caseIndex: Int) : LambdaAdapterBase<Any, Any>(target, caseIndex)

/** Untyped, like [GoalsFunctionAdapter]. */
class GoalsEventAdapter(target: Any, caseIndex: Int) : LambdaAdapterBase<Any, Any>(target, caseIndex)

class TrainersFunctionAdapter<T : Any, R : Any>(target: Any, caseIndex: Int) : LambdaAdapterBase<T, R>(target, caseIndex) {
    /** Over a one- or two-argument Kotlin function, whose types are the adapter's. */
    constructor(target: (T) -> R, caseIndex: Int) : this(target as Any, caseIndex)

    constructor(target: (T, Any) -> R, caseIndex: Int) : this(target as Any, caseIndex)
}

class SwitchMapAdapter<T : Any, R : Any>(target: Any, caseIndex: Int) : LambdaAdapterBase<T, R>(target, caseIndex) {
    /** Over a one- or two-argument Kotlin function, whose types are the adapter's. */
    constructor(target: (T) -> R, caseIndex: Int) : this(target as Any, caseIndex)

    constructor(target: (T, Any) -> R, caseIndex: Int) : this(target as Any, caseIndex)
}
