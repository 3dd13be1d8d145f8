/*
 * Lets repository functions be used wherever the reactive library expects a mapper, two-argument
 * mapper, filter or consumer. Each interface method casts target to the function type that method
 * expects, and kind picks which helper gets that target and the incoming value. One instance
 * therefore serves only the methods that match its target's type; calling any other method throws
 * ClassCastException at the cast. Kinds not listed in a method fall to that method's default
 * helper.
 */
package nortevan.tasks

import androidx.room.e0_2
import app.delegate2.PairFlowFactory
import app.delegate2.RepoConsumer
import app.delegate2.RepoInvoker
import app.delegate2.RepoPredicate
import com.talsatro.nortevan.data.repo.FetchOutput
import com.talsatro.nortevan.data.repo.RepoLambdas as RepoUtilsKt
import functions.IndexedLambda
import app.output.MultiArgFunctions
import functions.ResultLambda
import app.booking.EventMapper
import rx.ValueConsumer
import rx.ValueFilter
import rx.ValueMapper
import rx.ValuePairMapper

// Adapts repository functions to the reactive callback interfaces; kind selects the function.
class RepoFunctionAdapter(
    val target: Function<*>,
    val kind: Int
) : ValueMapper, ValuePairMapper, ValueFilter, ValueConsumer {

    override fun apply(a: Any, b: Any): Any {
        // The two-argument mapper ignores kind. It requires an Int first argument and an Int
        // result, and either cast throws otherwise.
        return (target as MultiArgFunctions).invoke(a as Int, b) as Int
    }

    /**
     * Kinds 5, 9, 10, 11, 12, 19, 21 and 26 choose a specific match helper. Every other kind,
     * including ones meant for other methods, uses passesFilter.
     */
    override fun test(a: Any): Boolean {
        val predicate = target as RepoPredicate
        return when (kind) {
            5 -> RepoUtilsKt.matches(predicate, a)
            9 -> RepoUtilsKt.matchesAny(predicate, a)
            10 -> RepoUtilsKt.matchesAll(predicate, a)
            11 -> RepoUtilsKt.isAccepted(predicate, a)
            12 -> RepoUtilsKt.isIncluded(predicate, a)
            19 -> RepoUtilsKt.isValid(predicate, a)
            21 -> RepoUtilsKt.isRelevant(predicate, a)
            26 -> RepoUtilsKt.isMatching(predicate, a)
            else -> RepoUtilsKt.passesFilter(predicate, a)
        }
    }

    /**
     * Kinds 8 and 16 have their own delivery helpers, and every other kind delivers through
     * deliverValue.
     */
    override fun accept(a: Any?) {
        val consumer = target as RepoConsumer
        when (kind) {
            8 -> {
                RepoUtilsKt.deliverResult(consumer, a)
            }
            16 -> {
                RepoUtilsKt.deliverUpdate(consumer, a)
            }
            else -> {
                RepoUtilsKt.deliverValue(consumer, a)
            }
        }
    }

    override fun apply(a: Any): Any? {
        val function = target
        when (kind) {
            0 -> {
                val fn = function as EventMapper
                fn.invoke(a)
                // Kind 0 throws away the mapper's result and always returns 1, so downstream code
                // sees a fixed value once the call succeeds.
                return 1
            }
            2 -> {
                val fn = function as EventMapper
                // Kind 2 needs the mapper to return a Boolean and throws at the cast if it returns
                // anything else.
                return fn.invoke(a) as Boolean
            }
            3 -> return FetchOutput.mapValue(function as EventMapper, a)
            4 -> return FetchOutput.mapResult(function as EventMapper, a)
            6 -> return RepoUtilsKt.applyInvoker(function as RepoInvoker, a)
            7 -> return RepoUtilsKt.mapWithInvoker(function as RepoInvoker, a)
            13 -> return RepoUtilsKt.runInDatabase(function as e0_2, a)
            14 -> return RepoUtilsKt.createPairFlow(function as PairFlowFactory, a)
            15 -> return RepoUtilsKt.flatMapWithInvoker(function as RepoInvoker, a)
            17 -> return RepoUtilsKt.applyResultLambda(function as ResultLambda, a)
            20 -> return RepoUtilsKt.switchMapWithInvoker(function as RepoInvoker, a)
            22 -> return RepoUtilsKt.runInTransaction(function as e0_2, a)
            23 -> return RepoUtilsKt.mapEvent(function as EventMapper, a)
            24 -> return RepoUtilsKt.applyIndexedLambda(function as IndexedLambda, a)
            25 -> return RepoUtilsKt.concatMapWithInvoker(function as RepoInvoker, a)
            28 -> return RepoUtilsKt.mapEvents(function as EventMapper, a)
            else -> return RepoUtilsKt.transformWithInvoker(function as RepoInvoker, a)
        }
    }
}
