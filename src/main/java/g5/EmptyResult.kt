package g5

/** A call that answered with nothing to show. */
typealias EmptyResult = result.EmptyResult
