/*
 * Lets one function object stand in for five call shapes, casting it to the needed arity on each
 * call; a wrong arity, or a non-Boolean result in test, throws only at call time.
 */
package app.navigation

// Adapts a Kotlin function to the functional interfaces; kind selects how its result is returned
class FunctionWrapper(@JvmField val function: Function<*>, @JvmField val kind: Int) :
        ug.e_2<Any?>, ug.m_2<Any>, ug.l_2<Any, Any?>, ug.b_2<Any, Any, Any>, ug.c_2<Any, Any> {

    /**
     * One-argument shortcut; kind 1 makes apply return the function's result unchanged.
     */
    constructor(function: Function1<*, *>) : this(function, 1)

    override fun accept(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }

    override fun apply(value: Any): Any? =
            when (kind) {
                // Kind 23 runs the function for its effect only and returns Unit.
                23 -> {
                    (function as (Any) -> Any?).invoke(value)
                    Unit
                }
                else -> (function as (Any) -> Any?).invoke(value)
            }

    override fun test(value: Any): Boolean = (function as (Any) -> Any?).invoke(value) as Boolean

    override fun test(first: Any, second: Any): Boolean =
            (function as (Any, Any) -> Any?).invoke(first, second) as Boolean

    override fun apply(first: Any, second: Any): Any =
            when (kind) {
                // Kind 10 discards the result and returns second.
                10 -> {
                    (function as (Any, Any) -> Any?).invoke(first, second)
                    second
                }
                else -> (function as (Any, Any) -> Any?).invoke(first, second) as Any
            }
}
