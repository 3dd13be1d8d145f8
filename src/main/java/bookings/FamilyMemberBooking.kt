package bookings

import com.talsatro.nortevan.data.FamilyMemberBookingState

/** One row of the class sign-up list: the [booking] state of a person for the class [className]. */
data class FamilyMemberBooking(val booking: FamilyMemberBookingState, val className: String)
