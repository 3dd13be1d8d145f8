package selectors

import output.StreamFunctionAdapter

/** Adapts the classes screen's selectors to RxJava's function interfaces (see [StreamFunctionAdapter]); [kind] tells the call sites apart. */
class SelectorFunction(target: Any, kind: Int) : StreamFunctionAdapter(target, kind)
