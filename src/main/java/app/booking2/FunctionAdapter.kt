package app.booking2

/**
 * Each interface method casts the function to its arity; a mismatched arity throws
 * ClassCastException.
 */
class FunctionAdapter(
    val function: Function<*>,
    // Tells which wrapped function this instance carries; each one is invoked alike.
    val id: Int
) : ug.l_2<Any, Any>, ug.m_2<Any>, ug.b_2<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any = (function as (Any) -> Any).invoke(o)

    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any): Boolean = (function as (Any) -> Boolean).invoke(o)

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any, o1: Any): Any = (function as (Any, Any) -> Any).invoke(o, o1)
}
