package m6

import output.StreamFunctionAdapter

/** Adapts one of the login models' steps ([target]) to RxJava's function interfaces; [kind] names the call site. */
class e_2(kind: Int, target: Any) : StreamFunctionAdapter(target, kind)
