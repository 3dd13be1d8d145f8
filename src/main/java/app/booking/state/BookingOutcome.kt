package app.booking.state

/**
 * What the class booking flow shows: nothing ([Idle]), a confirmation, the wait for the server,
 * the missing membership, or the [Summary] of the result.
 */
sealed class BookingOutcome

/** Nothing to show. */
object Idle : BookingOutcome()

/** The request is on its way to the server. */
object Waiting : BookingOutcome()

/** The user has no membership that allows booking. */
object NoMembership : BookingOutcome()

/** The outcome under the name some state holders use. */
typealias OutcomeData = BookingOutcome

/** A confirmation step, under the names the pair checks (previous Summary, then a new confirmation) use. */
typealias BookingConfirmation = BookConfirmation
typealias BookingStatus = BookConfirmation
