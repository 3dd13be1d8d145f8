package navigationadapters

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class NavigationFunctionAdapter(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
