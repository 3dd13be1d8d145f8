/*
 * Wraps one delegate and exposes it through a one-argument apply, a Boolean test and a
 * two-argument apply. The selector picks the delegate class to cast to and the result type to
 * check. Most branches forward to the delegate's invoke and cast the result. Selectors 12, 15 and
 * 19 call it only for its effect and return an empty list, an empty set or Unit. A delegate of the
 * wrong class throws ClassCastException on the first call, not at construction.
 */
package app.output

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.NorsaLiaType
import java.time.Instant

class MappingFunction2 : ug.l_2<Any, Any>, ug.m_2<Any>, ug.b_2<Any, Any, Any> {
    @JvmField
    val delegate: qh.a_2<*>
    @JvmField
    val selector: Int

    constructor(delegate: qh.a_2<*>, selector: Int) {
        this.delegate = delegate
        this.selector = selector
    }

    override fun apply(o: Any): Any {
        // Selectors 1, 4, 9 and 18 have no branch here. They fall to else, which expects an
        // EntityFunction2 delegate.
        when (this.selector) {
            0 -> return (this.delegate as StateMapper2).invoke(o) as OptionalValue<*>
            2 -> return (this.delegate as StateMapper2).invoke(o) as OptionalValue<*>
            3 -> return (this.delegate as StateMapper2).invoke(o) as qh.h<*, *>
            5 -> return (this.delegate as StateMapper2).invoke(o) as OptionalValue<*>
            6 -> return (this.delegate as StateMapper2).invoke(o) as qh.h<*, *>
            7 -> return (this.delegate as StateMapper2).invoke(o) as Instant
            8 -> return (this.delegate as StateMapper2).invoke(o) as Instant
            10 -> return (this.delegate as StateMapper2).invoke(o) as OptionalValue<*>
            11 -> return (this.delegate as StateMapper2).invoke(o) as List<*>
            12 -> {
                (this.delegate as StateMapper2).invoke(o)
                return emptyList<Any?>()
            }
            13 -> return (this.delegate as StateMapper2).invoke(o) as List<*>
            14 -> return (this.delegate as StateMapper2).invoke(o) as Set<*>
            15 -> {
                (this.delegate as StateMapper2).invoke(o)
                return emptySet<Any?>()
            }
            16 -> return (this.delegate as StateMapper2).invoke(o) as Set<*>
            17 -> return (this.delegate as StateMapper2).invoke(o) as OptionalValue<*>
            19 -> {
                (this.delegate as StateMapper2).invoke(o)
                return Unit
            }
            20 -> return (this.delegate as StateMapper2).invoke(o) as OptionalValue<*>
            // Selectors 21, 25 and 28 use an EventMapper delegate instead of StateMapper2.
            21 -> return (this.delegate as EventMapper).invoke(o) as Set<*>
            22 -> return (this.delegate as StateMapper2).invoke(o) as Long
            23 -> return (this.delegate as StateMapper2).invoke(o) as List<*>
            24 -> return (this.delegate as StateMapper2).invoke(o) as NorsaLiaType
            25 -> return (this.delegate as EventMapper).invoke(o) as NorsaLiaType
            // Selectors 26 and 27 need an EntityFunction delegate, while else needs
            // EntityFunction2. Both must return a pg.i.
            26 -> return (this.delegate as EntityFunction).invoke(o) as pg.i<*>
            27 -> return (this.delegate as EntityFunction).invoke(o) as pg.i<*>
            28 -> return (this.delegate as EventMapper).invoke(o) as Long
            else -> return (this.delegate as EntityFunction2).invoke(o) as pg.i<*>
        }
    }

    override fun test(o: Any): Boolean {
        // Both branches do the same thing, so every selector requires a StateMapper2 delegate that
        // returns a Boolean.
        return when (this.selector) {
            1 -> (this.delegate as StateMapper2).invoke(o) as Boolean
            else -> (this.delegate as StateMapper2).invoke(o) as Boolean
        }
    }

    override fun apply(o1: Any, o2: Any): Any {
        return when (this.selector) {
            9 -> (this.delegate as BiTransform).invoke(o1, o2) as Instant
            else -> {
                // The first argument is cast before the delegate runs, so a mismatched o1 fails
                // here and never reaches BiTransform.
                val h1 = o1 as qh.h<*, *>
                (this.delegate as BiTransform).invoke(h1, o2) as qh.h<*, *>
            }
        }
    }
}
