package classbooking

/** The summary of a class booking or cancellation, after which the flow waits for the user's answer. */
typealias ClassBookingEvent = app.booking.state.Summary

/** The no-membership notice of the class booking flow, after which the flow waits for the user's answer. */
typealias ClassCancellingEvent = app.booking.state.NoMembership
