package app.adapters

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class SettingsAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
