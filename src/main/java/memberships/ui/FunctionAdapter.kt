package memberships.ui

import ug.e_2
import ug.l_2
import ug.m_2

/**
 * Exposes a Kotlin function as a stream mapping function, predicate and consumer.
 */
class FunctionAdapter<T : Any, R : Any>(val delegate: (T) -> R, val kind: Int) : l_2<T, R>, m_2<T>, e_2<T> {
    /**
     * Throws ClassCastException if the delegate does not return a Boolean.
     */
    override fun test(t: T): Boolean = delegate(t) as Boolean
    override fun apply(t: T): R = delegate(t)
    /**
     * The delegate's result is discarded.
     */
    override fun accept(t: T) { delegate(t) }
}
