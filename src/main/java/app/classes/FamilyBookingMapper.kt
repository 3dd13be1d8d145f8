/*
 * Maps a family-member calendar event to a booking request for the screen's current class and this
 * member's relation id: kind 0 starts a cancellation on a remove event, and any other kind starts
 * a booking on a sign-up event.
 */
package app.classes

import app.calendar.FamilyMemberRemoveEvent
import app.calendar.FamilyMemberSignUpEvent
import com.talsatro.nortevan.data.BookingWithFamilyMember

class FamilyBookingMapper(@JvmField val bookingsSource: ClassesDetailsScreenView, @JvmField val member: BookingWithFamilyMember, @JvmField val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as FamilyMemberRemoveEvent
                // classDetails is read when invoke runs, not at construction, so it must be
                // non-null by then or the !! throws.
                return app.booking.state.StartCancelling(
                    bookingsSource.classDetails!!,
                    member.relationId
                )
            }
            else -> {
                p1 as FamilyMemberSignUpEvent
                return app.booking.state.StartBooking(
                    bookingsSource.classDetails!!,
                    member.relationId
                )
            }
        }
    }
}
