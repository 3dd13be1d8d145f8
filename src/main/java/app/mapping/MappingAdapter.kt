package app.mapping

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class MappingAdapter(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
