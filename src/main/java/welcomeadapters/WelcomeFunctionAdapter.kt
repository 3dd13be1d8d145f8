package welcomeadapters

import output.StreamFunctionAdapter

/** Adapts the welcome screen's lambdas to RxJava's function interfaces (see [StreamFunctionAdapter]); [kind] tells the call sites apart. */
class WelcomeFunctionAdapter(val kind: Int, target: Any) : StreamFunctionAdapter(target, kind)
