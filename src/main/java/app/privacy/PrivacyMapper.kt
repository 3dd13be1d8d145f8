package app.privacy

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class PrivacyMapper(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
