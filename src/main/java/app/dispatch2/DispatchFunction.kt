package app.dispatch2

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class DispatchFunction(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
