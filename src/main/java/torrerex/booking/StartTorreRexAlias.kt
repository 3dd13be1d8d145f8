package torrerex.booking

/** The start of a booking for a slot, under the name the mappers use. */
typealias StartTorreRex = Start
