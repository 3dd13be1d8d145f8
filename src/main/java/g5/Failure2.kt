package g5

/** A load that failed, with its error. */
typealias Failure2 = states.Failure
