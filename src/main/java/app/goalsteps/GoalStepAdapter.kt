package app.goalsteps

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class GoalStepAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
