package torrerex.booking

/**
 * A state of the personal training booking flow: the confirmation of a slot ([ConfirmTorreRex]),
 * the wait for the server or the [FullSummary] of the result.
 */
abstract class ClassesRouteState

/** The booking flow state, under the names the state holders and scans use. */
typealias BookingState2 = ClassesRouteState
typealias BookingState = ClassesRouteState

/** The confirmation step of the booking flow. */
typealias ConfirmState = ConfirmTorreRex
