package app.dispatch2

import app.home.HomeViewStateCombiner
import io.reactivex.functions.Function5
import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class DispatchFunction(caseIndex: Int, private val target: Any) :
    StreamFunctionAdapter(target, caseIndex), Function5<Any, Any, Any, Any, Any, Any> {

    /** The home model's combiner of case [caseIndex] (14: the home view state). */
    constructor(caseIndex: Int) : this(caseIndex, HomeViewStateCombiner)

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any =
        (target as Function5<Any, Any, Any, Any, Any, Any>).apply(t1, t2, t3, t4, t5)
}
