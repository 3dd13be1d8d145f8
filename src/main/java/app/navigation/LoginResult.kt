package app.navigation

/**
 * A value that may be absent, as the Rx helpers (materializeLatest, firstEmission) and their
 * lambdas name it: the same thing as [OptionalValue], so the streams that carry one carry the other.
 */
typealias LoginResult = OptionalValue<Any?>
