package functions

/** The finished step handed to a task listener; listeners that only flush pending work ignore it. */
typealias Completion = Any
