package results

/** A call that answered with nothing to show; readers pick it out with `ofType`. */
typealias EmptyResult = result.EmptyResult
