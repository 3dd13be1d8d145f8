package app.torrerex.booking

/** The personal training booking flow state, under the name the trainings screen uses. */
typealias BookingState2 = torrerex.booking.ClassesRouteState

/** The booking flow's summary of a booking result. */
typealias BookingSummary = torrerex.booking.FullSummary
