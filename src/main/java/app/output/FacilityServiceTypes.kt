package app.output

/**
 * A server call handed to a state factory as a value (a reference such as
 * `api::generateFacilityBookingLink` or `api::addClassesTypeToFavourites`): called with the
 * session token, and the request where it takes one, it returns the call's Single.
 */
typealias x4_2 = kotlin.Function<Any?>

/** The adapter of the state factories' steps to RxJava's function interfaces (a step and its call site). */
typealias z2_2 = output.FunctionAdapter
