package app.output

/*
 * The function types that the dispatchers of this package cast their wrapped function to before
 * they call it. Each is a plain Kotlin function type: the dispatcher casts the result itself.
 */

/** A one-value step of a stream (map, filter or flatMap body). */
typealias Transform = (Any?) -> Any?

/** A step that works out a value from its input; the adapters cast what it gives back. */
typealias Supplier = (Any?) -> Any?

/** A step run for its side effect; its result is dropped. */
typealias Interceptor = (Any?) -> Any?

/** A route check or route step of the contract screens. */
typealias ContractsRouteState = (Any?) -> Any?

/** A route step taken while the route is enabled. */
typealias EnabledRouteState = (Any?) -> Any?

/** A route step taken while the route is disabled. */
typealias DisabledRouteState = (Any?) -> Any?

/** A step that turns an event into the stream of its effect. */
typealias EffectDispatcher = (Any?) -> Any?

/** A step that turns a row into the stream of its entity. */
typealias EntityMapper = (Any?) -> Any?

/** A step that loads the entity of its input. */
typealias EntityFunction = (Any?) -> Any?

/** A second step that loads the entity of its input. */
typealias EntityFunction2 = (Any?) -> Any?

/** A step of the integrations flows. */
typealias IntegrationsFunction = (Any?) -> Any?

/** A step that starts a payment call and gives its single. */
typealias PaymentCompletable = (Any?) -> Any?

/** A step that turns a call's outcome into its result. */
typealias ResultFunction = (Any?) -> Any?

/** A step that reads one value out of its input. */
typealias ValueFunction = (Any?) -> Any?

/** A step that gives an optional value for its input. */
typealias OptionalFunction = (Any?) -> Any?

/** A step that gives the source stream for its input. */
typealias SourceFunction = (Any?) -> Any?

/** A step that gives a stream for its input. */
typealias StreamFunction = (Any?) -> Any?

/** A step that builds a stream for its input. */
typealias StreamFactory = (Any?) -> Any?

/** A step that provides a stream for its input. */
typealias StreamProvider = (Any?) -> Any?

/** A step that picks a stream for its input. */
typealias StreamSelector = (Any?) -> Any?

/** A function captured by a dispatcher and called with one value. */
typealias CapturedFunction = (Any?) -> Any?

/** A step that turns an event into its result. */
typealias EventResultMapper = (Any?) -> Any?

/** The call that sends a request for an e-mail address. */
typealias EmailRequest = (Any?) -> Any?

/** The call that sends a token. */
typealias TokenRequest = (Any?) -> Any?

/** A call that takes no argument (a database write, a clean-up ...). */
typealias ActionSupplier = () -> Any?

/** A step of two values. */
typealias BiTransform = (Any?, Any?) -> Any?

/** A step that compares or merges an Int with another value. */
typealias Compare = (Any?, Any?) -> Any

/** A step that combines two values into a pair. */
typealias PairCombiner = (Any?, Any?) -> Any?

/** A step of two values (a test or a merge). */
typealias PairFunction = (Any?, Any?) -> Any?

/** The API call: the account first, then the request. */
typealias Api = ApiInvoker

/** A step of three values. */
typealias Combiner3 = (Any?, Any?, Any?) -> Any

/** The booking call: the id, the date and the flag. */
typealias BookingRequest = (Any?, Any?, Any?) -> Any?

/** The register call: the new account's names, e-mail and password; gives the call's single. */
fun interface RegisterRequest {
    fun request(firstName: String, lastName: String, email: String, password: String): Any?
}
