/*
 * Wraps a Kotlin function so RxJava can use it either as a Function in map steps or as a Predicate
 * in filter steps. The kind number picks which concrete function type the delegate is cast to, and
 * the delegate must really be that type or the cast throws ClassCastException. apply passes the
 * delegate's result through, except for kinds 5, 7 and 13, which still run the delegate but drop
 * its result and return a fixed value. test casts the delegate's result to Boolean, so a delegate
 * used as a predicate must return a Boolean.
 */
package app.classes

import app.products.state.EventMapper
import app.tracking.FunctionDispatcher
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionAdapter(@JvmField val delegate: (Any?) -> Any?, @JvmField val kind: Int) :
    Function<Any?, Any?>, Predicate<Any?> {
    /**
     * Only kind 11 expects a MappingFunction delegate here; every other kind, including any
     * unlisted one, falls to an EventMapper.
     */
    override fun test(p1: Any): Boolean {
        when (kind) {
            11 -> {
                return (delegate as MappingFunction).invoke(p1) as Boolean
            }
            18 -> {
                return (delegate as EventMapper).invoke(p1) as Boolean
            }
            20 -> {
                return (delegate as EventMapper).invoke(p1) as Boolean
            }
            21 -> {
                return (delegate as EventMapper).invoke(p1) as Boolean
            }
            else -> {
                return (delegate as EventMapper).invoke(p1) as Boolean
            }
        }
    }

    /**
     * Kinds 0 and 2 expect a FamilyBookingMapper, 14 a FunctionDispatcher, the other kinds below
     * 17 a MappingFunction, and 17 and above an EventMapper. Kinds with no branch here, such as 11
     * or 23, reach the EventMapper default.
     */
    override fun apply(p1: Any): Any? {
        when (kind) {
            0 -> {
                return (delegate as FamilyBookingMapper).invoke(p1)
            }
            1 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            2 -> {
                return (delegate as FamilyBookingMapper).invoke(p1)
            }
            3 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            4 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            5 -> {
                (delegate as MappingFunction).invoke(p1)
                // The delegate still runs, so a wrong input type still throws, but its result is
                // replaced by CloseClicked.
                return CloseClicked
            }
            6 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            7 -> {
                (delegate as MappingFunction).invoke(p1)
                return TrainerBoxClicked
            }
            8 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            9 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            10 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            12 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            13 -> {
                (delegate as MappingFunction).invoke(p1)
                return Unit
            }
            14 -> {
                return (delegate as FunctionDispatcher).invoke(p1)
            }
            15 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            16 -> {
                return (delegate as MappingFunction).invoke(p1)
            }
            17 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            19 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            22 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            24 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            25 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            26 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            27 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            28 -> {
                return (delegate as EventMapper).invoke(p1)
            }
            else -> {
                return (delegate as EventMapper).invoke(p1)
            }
        }
    }
}
