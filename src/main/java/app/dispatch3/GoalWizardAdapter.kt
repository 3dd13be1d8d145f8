package app.dispatch3

import output.StreamFunctionAdapter

/** Adapts the goal wizard's lambdas to RxJava's function interfaces (see [StreamFunctionAdapter]); [kind] tells the call sites apart. */
class GoalWizardAdapter(val kind: Int, target: Any) : StreamFunctionAdapter(target, kind)
