/*
 * Pairs a family member's booking state with a class name; toString labels the pair as State.
 */
package app.calendar

import com.talsatro.nortevan.data.FamilyMemberBookingState

data class FamilyMemberState(val fmBookingState: FamilyMemberBookingState, val className: String) {
    override fun toString(): String = "State(fmBookingState=$fmBookingState, className=$className)"
}
