/*
 * One adapter object can act as an RxJava Function, Predicate, BiFunction or Function3. Each call
 * casts the stored delegate to the arity that call needs, so a delegate of the wrong shape fails
 * with a ClassCastException only when it is called.
 */
package app.output

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function as RxFunction

// Adapts Kotlin functions to the reactive functional interfaces.
class FunctionAdapter4(
    val delegate: Function<*>,
    val caseId: Int,
) : RxFunction<Any, Any?>,
    Predicate<Any>,
    BiFunction<Any, Any, Any?>,
    Function3<Any, Any, Any, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any? {
        // For one-argument calls, caseId picks what is returned.
        return when (caseId) {
            // These cases ignore the delegate's result and return a fixed value.
            18 -> {
                (delegate as (Any) -> Any?).invoke(p0)
                // For example, case 18 returns 1 even when the delegate itself returned null.
                1
            }
            19 -> {
                (delegate as (Any) -> Any?).invoke(p0)
                -1
            }
            else -> (delegate as (Any) -> Any?).invoke(p0)
        }
    }

    /**
     * The delegate must return a non-null Boolean here, whatever caseId is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any): Boolean = (delegate as (Any) -> Boolean).invoke(p0)

    /**
     * The two- and three-argument calls ignore caseId.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any): Any = (delegate as (Any, Any) -> Any).invoke(p0, p1)

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any, p2: Any): Any =
        (delegate as (Any, Any, Any) -> Any).invoke(p0, p1, p2)
}
