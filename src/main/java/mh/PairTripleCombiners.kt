package mh

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/** Shared combiners of latest values: [Y] pairs two values, [Z] makes a triple of three. */
@Suppress("ClassName")
object a_2 {
    @JvmField
    val Y: BiFunction<Any, Any, Pair<Any, Any>> = BiFunction { a, b -> Pair(a, b) }

    @JvmField
    val Z: Function3<Any, Any, Any, Triple<Any, Any, Any>> = Function3 { a, b, c -> Triple(a, b, c) }
}
