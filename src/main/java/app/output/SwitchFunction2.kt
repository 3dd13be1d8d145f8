/*
 * Holds one function value and invokes it from whichever apply or test method the caller uses,
 * casting the delegate to the function type that method needs and the result to the type kind
 * selects. Only the one-argument apply switches on kind; both test methods and the two-argument
 * apply ignore it. A delegate of the wrong function type, or a result of the wrong type, throws
 * ClassCastException when called, not when built.
 */
package app.output

import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import model.AccountHolder
import state.AppError
import state.LoadState

/**
 * Adapts Kotlin function references to the stream function interfaces;
 * [kind] selects which delegate type and result type apply.
 */
class SwitchFunction2(@JvmField val delegate: Function<*>, @JvmField val kind: Int) :
    ug.l_2<Any, Any>, ug.b_2<Any, Any, Any>, ug.c_2<Any, Any>, ug.m_2<Any> {

    override fun apply(o: Any): Any {
        val function = delegate
        // Kinds 10, 15 and 24, kind 26, and any kind above 27 or below 0 fall to the else branch,
        // which treats the delegate as an OptionalFunction.
        return when (kind) {
            0 -> (function as ResultFunction).invoke(o) as AppError
            1 -> (function as ResultFunction).invoke(o) as AppError
            2 -> (function as ResultFunction).invoke(o) as VerifyClubEntranceResult
            3 -> (function as ResultFunction).invoke(o) as LoadState
            4 -> (function as ResultFunction).invoke(o) as AppError
            5 -> (function as ResultFunction).invoke(o) as LoadState
            6 -> (function as ResultFunction).invoke(o) as VerifyClubEntranceResult
            7 -> {
                (function as ResultFunction).invoke(o)
                // The delegate runs only for its side effect: kind 7 discards its result and
                // returns 1, and kind 8 returns -1.
                1
            }
            8 -> {
                (function as ResultFunction).invoke(o)
                -1
            }
            9 -> (function as ResultFunction).invoke(o) as pg.i<*>
            // These casts need a boxed Long; a delegate returning an Int such as 5 throws, because
            // an Integer is not converted to Long.
            11 -> (function as ResultFunction).invoke(o) as Long
            12 -> (function as ValueFunction).invoke(o) as Long
            13 -> (function as ValueFunction).invoke(o) as Long
            14 -> (function as ValueFunction).invoke(o) as Long
            16 -> (function as SourceFunction).invoke(o) as pg.i<*>
            17 -> {
                (function as ValueFunction).invoke(o)
                // The delegate's result is dropped and Done is returned in its place.
                Done
            }
            18 -> (function as ValueFunction).invoke(o) as List<*>
            19 -> (function as ValueFunction).invoke(o) as Iterable<*>
            20 -> (function as ValueFunction).invoke(o) as Outcome
            21 -> (function as ValueFunction).invoke(o) as AccountHolder<*>
            22 -> (function as StreamFunction).invoke(o) as pg.s_2<*>
            23 -> (function as ValueFunction).invoke(o) as List<*>
            25 -> (function as ValueFunction).invoke(o) as DbTorraVioPeriod
            27 -> (function as ValueFunction).invoke(o) as List<*>
            else -> (function as OptionalFunction).invoke(o) as AccountHolder<*>
        }
    }

    override fun test(o: Any): Boolean {
        val function = delegate as ValueFunction
        return when (kind) {
            // Every branch does the same thing, so kinds 24 and 26 behave like the others; a
            // result that is not a Boolean throws.
            24 -> function.invoke(o) as Boolean
            26 -> function.invoke(o) as Boolean
            else -> function.invoke(o) as Boolean
        }
    }

    override fun test(o: Any, o1: Any): Boolean {
        val function = delegate as PairFunction
        // The delegate must be a PairFunction, and kind plays no part in the result.
        return function.invoke(o, o1) as Boolean
    }

    override fun apply(o: Any, o1: Any): Any {
        val function = delegate as PairFunction
        // As in kinds 11 to 14, the result must already be a Long, not an Int or another number
        // type.
        return function.invoke(o, o1) as Long
    }
}
