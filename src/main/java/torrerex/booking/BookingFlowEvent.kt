package torrerex.booking

/** An event that moves a personal training booking flow on (its start, a choice). */
abstract class BookingFlowEvent
