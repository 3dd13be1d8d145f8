/*
 * Returns the negation of the shared flag's current value; caseIndex does not affect the result.
 */
package app.navigation

import kotlin.jvm.internal.Ref

class NegatedPredicate1(val flag: Ref.BooleanRef, val caseIndex: Int) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return !when (caseIndex) {
            0 -> flag.element
            1 -> flag.element
            2 -> flag.element
            else -> flag.element
        }
    }
}
