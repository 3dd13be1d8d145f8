/*
 * Lets one class serve as a one-argument mapper, a two-argument combiner and a predicate over a
 * stored delegate, which each method casts to the delegate type that method expects. The
 * one-argument apply picks its branch by caseIndex: some branches pass on the delegate's result
 * after a cast, others call the delegate and then return a fixed value. test and the two-argument
 * apply ignore caseIndex when choosing the delegate type. A delegate of the wrong type throws
 * ClassCastException on its first call, not when the object is built.
 */
package app.output

import app.navigation.AccountHolder
import app.result.AuthFailure
import app.result.Failure
import com.talsatro.nortevan.data.DbFavouritesSettings

// Adapts a Kotlin function to the single-argument, two-argument and predicate interfaces; caseIndex selects the result handling.
class DispatchingFunction(
    private val delegate: Function<*>,
    private val caseIndex: Int
) : ug.l_2<Any, Any?>, ug.b_2<Any, Any, Any?>, ug.m_2<Any> {
    /**
     * Indices with no branch here, such as 5, 18 and 26, reach the else branch, which expects a
     * SetMapper returning a list or null.
     */
    override fun apply(p0: Any): Any? {
        return when (caseIndex) {
            // The delegate still runs, but its result is dropped and an empty set is returned, so
            // a call with any input yields an empty set.
            0 -> { val s = delegate as EventMapper; s.invoke(p0); emptySet<Any?>() }
            1 -> { val s = delegate as EventMapper; s.invoke(p0) as Long? }
            // Cases 2, 9 and 19 always yield true, and cases 3, 4, 10, 11 and 20 always yield
            // false, whatever the delegate returns.
            2 -> { val s = delegate as EventMapper; s.invoke(p0); true }
            3 -> { val s = delegate as EventMapper; s.invoke(p0); false }
            4 -> { val s = delegate as EventMapper; s.invoke(p0); false }
            // Cases 6, 14 and 27 differ only in the delegate type they expect; each passes on the
            // produced pg.s_2 stream, or null.
            6 -> { val s = delegate as StreamFactory; s.invoke(p0) as pg.s_2<*>? }
            7 -> { val s = delegate as EventMapper; s.invoke(p0) as Failure? }
            8 -> { val s = delegate as EventMapper; s.invoke(p0) as AuthFailure? }
            9 -> { val s = delegate as EventMapper; s.invoke(p0); true }
            10 -> { val s = delegate as EventMapper; s.invoke(p0); false }
            11 -> { val s = delegate as SetMapper; s.invoke(p0); false }
            // Cases 12, 16 and 21 return Unit once the delegate has run.
            12 -> { val s = delegate as SetMapper; s.invoke(p0); Unit }
            13 -> { val s = delegate as SetMapper; s.invoke(p0) as DbFavouritesSettings? }
            14 -> { val s = delegate as StreamProvider; s.invoke(p0) as pg.s_2<*>? }
            15 -> { val s = delegate as SetMapper; s.invoke(p0) as DbFavouritesSettings? }
            16 -> { val s = delegate as SetMapper; s.invoke(p0); Unit }
            17 -> { val s = delegate as SetMapper; s.invoke(p0) as AccountHolder? }
            19 -> { val s = delegate as SetMapper; s.invoke(p0); true }
            20 -> { val s = delegate as SetMapper; s.invoke(p0); false }
            21 -> { val s = delegate as SetMapper; s.invoke(p0); Unit }
            22 -> { val s = delegate as SetMapper; s.invoke(p0) as AccountHolder? }
            23 -> { val s = delegate as SetMapper; s.invoke(p0) as AccountHolder? }
            24 -> { val s = delegate as SetMapper; s.invoke(p0) as AccountHolder? }
            25 -> { val s = delegate as SetMapper; s.invoke(p0) as NavigateCommand? }
            27 -> { val s = delegate as StreamSelector; s.invoke(p0) as pg.s_2<*>? }
            else -> { val s = delegate as SetMapper; s.invoke(p0) as List<*>? }
        }
    }

    /**
     * The delegate is always treated as a SetMapper here; a null or non-Boolean result makes the
     * cast throw.
     */
    override fun test(p0: Any): Boolean {
        val s = delegate as SetMapper
        return s.invoke(p0) as Boolean
    }

    /**
     * Every branch makes the same call and cast, so caseIndex does not change the outcome; the
     * result must be a Pair.
     */
    override fun apply(p0: Any, p1: Any): Any {
        val s = delegate as PairCombiner
        return when (caseIndex) {
            5 -> s.invoke(p0, p1) as Pair<*, *>
            26 -> s.invoke(p0, p1) as Pair<*, *>
            else -> s.invoke(p0, p1) as Pair<*, *>
        }
    }
}
