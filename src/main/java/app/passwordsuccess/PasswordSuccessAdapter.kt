package app.passwordsuccess

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class PasswordSuccessAdapter(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
