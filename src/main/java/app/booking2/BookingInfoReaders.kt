package app.booking2

import com.talsatro.nortevan.data.ClassBookingInfo

/*
 * A booking summary's result carries its info untyped; the booking dialog reads it as the class
 * booking it is.
 */

/** The member holds the booking; the info must be a ClassBookingInfo. */
internal val Any?.signedUp: Boolean get() = (this as ClassBookingInfo).signedUp

/** The booking is on the waiting list; the info must be a ClassBookingInfo. */
internal val Any?.signedUpOnReserveList: Boolean get() = (this as ClassBookingInfo).signedUpOnReserveList
