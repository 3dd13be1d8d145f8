/*
 * Wraps one function object behind three interfaces and, on each call, casts it to the type that
 * id implies before invoking it. The one-argument apply and test pass a single value, and the
 * two-argument apply passes two. A caller must pair each id with a function of the matching type,
 * or the cast throws ClassCastException.
 */
package app.booking2

import app.profile.edit.ActionHandler
import membercard.ClassesActionMapper

// One adapter for several wrapped functions; id selects which one is meant.
class FunctionAdapter2(val function: qh.a_2<*>, val id: Int): ug.l_2<Any, Any?>, ug.b_2<Any, Any, Any?>, ug.m_2<Any> {

    /**
     * Some ids discard the call's result and return a fixed value: 21 and 26 return Unit, 23
     * returns false and 24 returns true. An unlisted id, e.g. 7, uses BookingEventFunction and
     * returns false.
     */
    override fun apply(a: Any): Any? = when(id) {
        0 -> (function as ClassesActionMapper)(a)
        2 -> (function as ClassesActionMapper)(a)
        4 -> (function as ClassesActionMapper)(a)
        5 -> (function as ClassesActionMapper)(a)
        8 -> (function as BookingEventFunction)(a)
        10 -> (function as BookingEventFunction)(a)
        11 -> (function as ClassesActionMapper)(a)
        12 -> (function as BookingEventFunction)(a)
        13 -> (function as BookingEventFunction)(a)
        14 -> (function as BookingEventFunction)(a)
        15 -> (function as BookingEventFunction)(a)
        16 -> (function as BookingEventFunction)(a)
        21 -> { (function as BookingEventFunction)(a); Unit }
        22 -> (function as BookingEventFunction)(a)
        23 -> { (function as BookingEventFunction)(a); false }
        24 -> { (function as BookingEventFunction)(a); true }
        26 -> { (function as BookingEventFunction)(a); Unit }
        27 -> (function as BookingEventFunction)(a)
        28 -> (function as BookingEventFunction)(a)
        else -> { (function as BookingEventFunction)(a); false }
    }


    /**
     * Id 3 uses ClassesActionMapper and every other id uses BookingEventFunction. The result is
     * cast to Boolean, so a non-Boolean result throws ClassCastException.
     */
    override fun test(a: Any): Boolean = when(id) {
        3 -> (function as ClassesActionMapper)(a) as Boolean
        else -> (function as BookingEventFunction)(a) as Boolean
    }


    /**
     * Both branches make the same call and assert a non-null result, so a null return throws
     * NullPointerException.
     */
    override fun apply(a: Any, b: Any): Any = (function as ActionHandler).let { f ->
        when (id) {
            1 -> f(a, b)!!
            else -> f(a, b)!!
        }
    }

}
