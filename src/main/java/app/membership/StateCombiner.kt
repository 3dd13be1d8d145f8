/*
 * Builds a FindMembershipState from four values, taken in order as the company name, the e-mail,
 * the busy flag and the nullable error; a value of the wrong type throws ClassCastException.
 */
package app.membership

import ug.g_2

class StateCombiner : g_2<Any, Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        return FindMembershipState(
            t1 as String,
            t2 as String,
            t3 as Boolean,
            t4 as String?
        )
    }
}
