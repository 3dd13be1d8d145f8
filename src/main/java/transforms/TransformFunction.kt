package transforms

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class TransformFunction(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
