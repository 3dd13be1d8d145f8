/*
 * Lets one wrapped function serve as a predicate, a two-argument function or a one-argument
 * function, depending on which interface method the caller uses. The kind fixed at construction
 * chooses the function type to cast to and the type the result is cast back to. Each kind must
 * therefore be paired with a function of matching shape, or the first call throws
 * ClassCastException.
 */
package app.output

import app.navigation.OptionalValue
import app.result.ErrorResult

// Forwards each call to the wrapped function that [kind] selects and casts its result.
class FunctionAdapter2(
    val function: Function<*>,
    val kind: Int
) : ug.l_2<Any, Any?>, ug.m_2<Any>, ug.b_2<Any, Any, Any?> {

    override fun test(p0: Any): Boolean {
        // Both branches cast the same way, so kind has no effect here, and a null result throws.
        return when (kind) {
            4 -> (function as Transform)(p0) as Boolean
            else -> (function as Transform)(p0) as Boolean
        }
    }

    override fun apply(p0: Any, p1: Any): Any {
        return when (kind) {
            // Kind 14 needs an Int first argument and returns an Int, kind 20 returns a Map, and
            // any other kind returns a Pair.
            14 -> (function as BiTransform)(p0 as Int, p1) as Int
            20 -> (function as BiTransform)(p0 as Map<*, *>, p1) as Map<*, *>
            else -> (function as BiTransform)(p0, p1) as Pair<*, *>
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            // Kinds 0 and 1 call the function only for its effect and return Unit or true,
            // whatever it produced.
            0 -> {
                (function as Interceptor)(p0)
                Unit
            }
            1 -> {
                (function as Interceptor)(p0)
                true
            }
            // Nullable casts pass a null result through unchanged, but a non-null value of another
            // type throws.
            2 -> (function as ContractsRouteState)(p0) as pg.s_2<*>?
            3 -> (function as Transform)(p0) as ClubUrlAction?
            5 -> (function as Transform)(p0) as Triple<*, *, *>?
            7 -> (function as Transform)(p0) as Pair<*, *>?
            8 -> (function as Transform)(p0) as Pair<*, *>?
            9 -> (function as Transform)(p0) as OptionalValue<*>?
            10 -> (function as Transform)(p0) as OptionalValue<*>?
            11 -> (function as Transform)(p0) as MappedValue?
            12 -> (function as Transform)(p0) as MappedState?
            13 -> (function as Transform)(p0) as OptionalValue<*>?
            15 -> {
                (function as Transform)(p0)
                Unit
            }
            16 -> (function as Transform)(p0) as Map<*, *>?
            17 -> (function as Transform)(p0) as List<*>?
            18 -> (function as Transform)(p0) as Map<*, *>?
            19 -> (function as Transform)(p0) as Map<*, *>?
            21 -> (function as Transform)(p0) as Boolean?
            22 -> (function as Transform)(p0) as Long?
            23 -> (function as Transform)(p0) as OptionalValue<*>?
            24 -> (function as Transform)(p0) as Pair<*, *>?
            25 -> (function as Transform)(p0) as List<*>?
            26 -> (function as Transform)(p0) as Pair<*, *>?
            28 -> (function as ContractsRouteState)(p0) as pg.s_2<*>?
            else -> (function as Transform)(p0) as ErrorResult?
        }
    }
}
