package app.obrobex

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class HomeEventRouter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
