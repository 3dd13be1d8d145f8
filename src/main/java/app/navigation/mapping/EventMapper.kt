/*
 * Adapts a one-argument function to RxJava's Function and Predicate interfaces, so one object can
 * serve in both map-style and filter-style operators. Both apply and test read kind on every call.
 * It decides which class the delegate is cast to, and whether the delegate's result is returned,
 * replaced or narrowed to Boolean. This kind does not choose what the delegate computes: an
 * EventRouter delegate picks its mapping from its own kind, separately from this one.
 */
package app.navigation.mapping

import app.availability.ScreenRouter
import ei.Function1
import f7.ScreenOpenEvent
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Wraps a mapping function; [kind] selects how the delegate is called and its result used.
class EventMapper(
    val delegate: Function1<Any?, Any?>,
    val kind: Int
) : Function<Any?, Any?>, Predicate<Any?> {
    /**
     * Kinds 0 to 5 need a ScreenRouter delegate and every other kind needs an EventRouter. A
     * delegate of the other class throws ClassCastException at the cast, before it is invoked.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> { val m = delegate as ScreenRouter; m.invoke(t) }
        1 -> { val m = delegate as ScreenRouter; m.invoke(t) }
        2 -> { val m = delegate as ScreenRouter; m.invoke(t) }
        3 -> { val m = delegate as ScreenRouter; m.invoke(t) }
        4 -> { val m = delegate as ScreenRouter; m.invoke(t) }
        5 -> { val m = delegate as ScreenRouter; m.invoke(t) }
        6 -> { delegate as EventRouter; delegate.invoke(t) }
        9 -> { delegate as EventRouter; delegate.invoke(t) }
        10 -> { delegate as EventRouter; delegate.invoke(t) }
        11 -> { delegate as EventRouter; delegate.invoke(t) }
        12 -> { delegate as EventRouter; delegate.invoke(t) }
        13 -> { delegate as EventRouter; delegate.invoke(t) }
        14 -> { delegate as EventRouter; delegate.invoke(t) }
        15 -> { delegate as EventRouter; delegate.invoke(t) }
        16 -> { delegate as EventRouter; delegate.invoke(t) }
        17 -> { delegate as EventRouter; delegate.invoke(t) }
        18 -> { delegate as EventRouter; delegate.invoke(t) }
        20 -> { delegate as EventRouter; delegate.invoke(t) }
        23 -> { delegate as EventRouter; delegate.invoke(t) }
        // The delegate still runs, but its result is dropped and ScreenOpenEvent is emitted
        // instead.
        24 -> { delegate as EventRouter; delegate.invoke(t); ScreenOpenEvent }
        25 -> { delegate as EventRouter; delegate.invoke(t) }
        26 -> { delegate as EventRouter; delegate.invoke(t) }
        27 -> { delegate as EventRouter; delegate.invoke(t) }
        28 -> { delegate as EventRouter; delegate.invoke(t) }
        else -> { delegate as EventRouter; delegate.invoke(t) }
    }
    /**
     * Whatever the delegate returns is cast to Boolean, so a non-Boolean result throws
     * ClassCastException rather than counting as false.
     */
    override fun test(t: Any): Boolean = when (kind) {
        7 -> { delegate as EventRouter; delegate.invoke(t) as Boolean }
        8 -> { val m = delegate as ScreenRouter; m.invoke(t) as Boolean }
        19 -> { delegate as EventRouter; delegate.invoke(t) as Boolean }
        21 -> { delegate as EventRouter; delegate.invoke(t) as Boolean }
        else -> { delegate as EventRouter; delegate.invoke(t) as Boolean }
    }
}
