/*
 * Turns a tap on one family member's row into a request. Kind 0 builds a booking request and any
 * other kind a cancel request, both from the member state captured at construction.
 */
package app.signup

import app.calendar.FamilyMemberRemoveEvent
import app.calendar.FamilyMemberSignUpEvent
import app.calendar.FamilyMemberState

class BookingIdMapper(val state: FamilyMemberState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 ->
                {
                    p as FamilyMemberSignUpEvent
                    ClassesBookingRequest(state.fmBookingState.accountRelationId)
                }
            else -> {
                p as FamilyMemberRemoveEvent
                // The bang operator throws when this member has no bookingId.
                ClassesCancelRequest(state.fmBookingState.bookingId!!, state.fmBookingState.accountRelationId)
            }
        }
    }
}
