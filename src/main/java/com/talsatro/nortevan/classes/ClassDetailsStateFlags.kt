package com.talsatro.nortevan.classes

import app.booking2.ClassDetailsState
import com.talsatro.nortevan.data.BookingWithFamilyMember

/** Whether the box shows the class's rating. */
val ClassDetailsState.isRatingVisible: Boolean get() = ratingVisible

/** Whether the box offers signing up for the class. */
val ClassDetailsState.canSignUp: Boolean get() = isSignUpVisible

/** Whether the box offers cancelling the booking. */
val ClassDetailsState.canCancel: Boolean get() = isCancelVisible

/** Whether the favourite heart can be tapped. */
val ClassDetailsState.isFavouriteClickable: Boolean get() = isIsFavouriteClickable

/** The booked person's full name, or null when the booking names nobody. */
val BookingWithFamilyMember.familyMemberName: String?
    get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }
