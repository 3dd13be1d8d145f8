package app.actions

/**
 * The bottom bar's and the goal wizard's mappings: the merged mapper whose cases 10 to 12 (the
 * modules the configuration enables, a chosen module) and 19 to 26 (the goal wizard's steps, flags
 * and navigation) these models use.
 */
typealias ActionLambdas = app.taldetra.EventMapper
