package output

import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

/**
 * Adapts the app model's lambdas to RxJava's function interfaces: [target] is a Kotlin function
 * or an RxJava function of one to four arguments, and every interface method calls it with its
 * arguments. [caseIndex] tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
open class StreamFunctionAdapter(private val target: Any, val caseIndex: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, BiPredicate<Any, Any>,
    Function3<Any, Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {

    override fun apply(t: Any): Any = call1(t)

    override fun test(t: Any): Boolean = call1(t) as Boolean

    override fun apply(t1: Any, t2: Any): Any = call2(t1, t2)

    override fun test(t1: Any, t2: Any): Boolean = call2(t1, t2) as Boolean

    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (target) {
        is Function3<*, *, *, *> -> (target as Function3<Any, Any, Any, Any>).apply(t1, t2, t3)
        else -> (target as (Any?, Any?, Any?) -> Any)(t1, t2, t3)
    }

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any = when (target) {
        is Function4<*, *, *, *, *> -> (target as Function4<Any, Any, Any, Any, Any>).apply(t1, t2, t3, t4)
        else -> (target as (Any?, Any?, Any?, Any?) -> Any)(t1, t2, t3, t4)
    }

    private fun call1(t: Any): Any = when (target) {
        is Function<*, *> -> (target as Function<Any, Any>).apply(t)
        is Predicate<*> -> (target as Predicate<Any>).test(t)
        else -> (target as (Any?) -> Any)(t)
    }

    private fun call2(t1: Any, t2: Any): Any = when (target) {
        is BiFunction<*, *, *> -> (target as BiFunction<Any, Any, Any>).apply(t1, t2)
        is BiPredicate<*, *> -> (target as BiPredicate<Any, Any>).test(t1, t2)
        else -> (target as (Any?, Any?) -> Any)(t1, t2)
    }
}

/** The adapter of the activities, club, referrals, check-in and integrations streams. */
class FunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the accounts and check-in flows. */
class AppModelFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the club activities and login screen streams. */
class SharedFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the activities streams. */
class ActivitiesFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the check-in flow. */
class CheckInFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the club activities streams. */
class ClubFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the integrations flow. */
class IntegrationsFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** The adapter of the integrations flow's connection results. */
class IntegrationsResultAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
