package app.nopassword

import output.StreamFunctionAdapter

/**
 * Adapts the login screens' lambdas to RxJava's function interfaces (see [StreamFunctionAdapter]),
 * and calls them as plain one-argument functions too. [kind] tells the call sites apart.
 */
class FunctionAdapter(val kind: Int, target: Any) : StreamFunctionAdapter(target, kind), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = apply(value!!)
}
