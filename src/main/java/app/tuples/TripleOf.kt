package app.tuples

import io.reactivex.functions.Function3

/** Combines three values into a Triple, in order. */
object TripleOf : Function3<Any, Any, Any, Any> {
    override fun apply(first: Any, second: Any, third: Any): Any = Triple(first, second, third)
}
