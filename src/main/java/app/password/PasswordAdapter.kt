package app.password

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class PasswordAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
