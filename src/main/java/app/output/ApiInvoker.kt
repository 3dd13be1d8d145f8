package app.output

/**
 * One API call handed to the state streams as a value: a reference such as `api::createGoal` or
 * `api::addTrainerToFavourites`, taking the session token (or the first request value) and the
 * request, and returning the call's reactive result (a Single or an Observable).
 *
 * The streams only pass it on to their adapters (ScheduledApiCall, EffectDispatcher,
 * PaymentLinkFunction, SwitchFunction ...), which invoke it with two arguments and cast the result
 * to the reactive type they expect, so it is typed as a plain two-argument function here.
 */
typealias ApiInvoker = (Any?, Any?) -> Any?
