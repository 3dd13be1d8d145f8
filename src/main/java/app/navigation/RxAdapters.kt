package app.navigation

import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import output.StreamFunctionAdapter

/*
 * The adapters and small lambdas of the Rx helpers (RxExtensionsKt.kt): each adapter hands its
 * arguments to [target] (a Kotlin function or an RxJava function) and [caseIndex] tells the call
 * sites apart.
 */

/** Adapts a lambda of the Rx helpers to RxJava's function interfaces. */
class RxFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

/** Like [RxFunctionAdapter], and also a Consumer whose accept calls [target] for its effect. */
class RxCallbackAdapter(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex), Consumer<Any> {
    override fun accept(t: Any) {
        apply(t)
    }
}

/** This adapter as a mapper to a stream (switchMap, flatMap, onErrorResumeNext): its result is the stream. */
@Suppress("UNCHECKED_CAST")
fun <T : Any, R : Any> StreamFunctionAdapter.resumer(): Function<T, ObservableSource<R>> =
    Function { apply(it) as ObservableSource<R> }

/** The empty result a stream of results starts with (firstEmission) before its first value. */
typealias PendingValue = LoginResult

/**
 * The combiners of combineThree, combineFour and combineWithSource; [kind] picks one: 4 joins a
 * pair and a third value into a Triple, 5 two pairs into a list of four, 6 two values into a Pair.
 */
class LatestCombiner(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        4 -> (first as Pair<*, *>).let { Triple(it.first, it.second, second) }
        5 -> (first as Pair<*, *>).toList() + (second as Pair<*, *>).toList()
        6 -> Pair(first, second)
        else -> throw IllegalArgumentException("Unknown combiner $kind")
    }
}

/**
 * The steps of callBackgroundFun around its retry flag ([retryPending], set while a retry of a
 * failed call is scheduled): 2 lets a new request through and clears the flag, 3 passes a
 * response on only while no retry is scheduled for it.
 */
class RetryStateFunctions(private val retryPending: Ref.BooleanRef, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        2 -> {
            retryPending.element = false
            true
        }
        3 -> !retryPending.element
        else -> throw IllegalArgumentException("Unknown retry step $kind")
    }
}
