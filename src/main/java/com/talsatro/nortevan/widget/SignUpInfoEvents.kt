package com.talsatro.nortevan.widget

import app.calendar.FamilyMemberRemoveEvent
import app.calendar.FamilyMemberSignUpEvent

/** What a booking row sends: [SignUp] or [CancelBooking] for the family member it shows. */
typealias SignUpEvent = Any

/** The sign-up button of a booking row was tapped. */
val SignUp: FamilyMemberSignUpEvent get() = FamilyMemberSignUpEvent

/** The cancel button of a booking row was tapped: the family member is taken off the class. */
val CancelBooking: FamilyMemberRemoveEvent get() = FamilyMemberRemoveEvent
