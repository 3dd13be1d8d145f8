/*
 * MappingAdapter keeps one Kotlin function and offers it through three call shapes. The
 * one-argument apply calls it with one argument, test calls it as a predicate, and the
 * two-argument apply calls it with two arguments. The caller must pass a function whose arity fits
 * the shape that will be used. Any other function throws ClassCastException at call time, not at
 * construction.
 */
package app.output

// Adapts a Kotlin function to the reactive functional interfaces.
class MappingAdapter(@JvmField val function: Function<*>, @JvmField val index: Int) :
        ug.l_2<Any, Any?>, ug.m_2<Any>, ug.b_2<Any, Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any): Any? =
            when (index) {
                0 -> (function as (Any) -> Any?)(t1)
                1 -> (function as (Any) -> Any?)(t1)
                2 -> (function as (Any) -> Any?)(t1)
                3 -> (function as (Any) -> Any?)(t1)
                4 -> (function as (Any) -> Any?)(t1)
                5 -> (function as (Any) -> Any?)(t1)
                6 -> (function as (Any) -> Any?)(t1)
                7 -> (function as (Any) -> Any?)(t1)
                8 -> (function as (Any) -> Any?)(t1)
                9 -> (function as (Any) -> Any?)(t1)
                11 -> (function as (Any) -> Any?)(t1)
                12 -> (function as (Any) -> Any?)(t1)
                13 -> (function as (Any) -> Any?)(t1)
                14 -> (function as (Any) -> Any?)(t1)
                15 -> (function as (Any) -> Any?)(t1)
                16 -> (function as (Any) -> Any?)(t1)
                17 -> (function as (Any) -> Any?)(t1)
                18 -> (function as (Any) -> Any?)(t1)
                19 -> (function as (Any) -> Any?)(t1)
                21 -> (function as (Any) -> Any?)(t1)
                22 -> (function as (Any) -> Any?)(t1)
                23 -> (function as (Any) -> Any?)(t1)
                24 -> (function as (Any) -> Any?)(t1)
                25 -> (function as (Any) -> Any?)(t1)
                26 -> (function as (Any) -> Any?)(t1)
                27 -> (function as (Any) -> Any?)(t1)
                28 -> (function as (Any) -> Any?)(t1)
                else -> (function as (Any) -> Any?)(t1)
            }

    @Suppress("UNCHECKED_CAST")
    override fun test(event: Any) = (function as (Any) -> Boolean)(event)

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = (function as (Any, Any) -> Any)(t1, t2)
}
