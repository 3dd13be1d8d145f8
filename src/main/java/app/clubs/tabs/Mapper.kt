package app.clubs.tabs

import output.StreamFunctionAdapter

/** Adapts the club page's lambdas to RxJava's function interfaces (see [StreamFunctionAdapter]); [kind] tells the call sites apart. */
class Mapper(val kind: Int, target: Any) : StreamFunctionAdapter(target, kind)
