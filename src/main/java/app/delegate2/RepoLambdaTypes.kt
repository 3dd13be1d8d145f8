package app.delegate2

import io.reactivex.functions.Function

// The Kotlin lambdas of the repository helpers (RepoUtils.kt) that SwitchDelegate and
// RepoFunctionAdapter hand to RxJava, under the names those adapters give them.

/** getFromApi's step: a function of the value that reached it. */
typealias ContractsRouteState = (Any?) -> Any?

/** A fetch's step that takes the value and returns what it makes of it. */
typealias JsonNullMode = (Any?) -> Any?

/** A fetch's step that builds the next stage from the value. */
typealias ClickHandler = (Any?) -> Any?

/** A fetch's step that maps the value. */
typealias BiTransform = (Any?) -> Any?

/** A fetch's step that maps the value. */
typealias EnabledRouteState = (Any?) -> Any?

/** A fetch's step that loads the next stage for the value. */
typealias SettingsRoute = (Any?) -> Any?

/** A fetch's filter (`!isPendingRetry.get()` and the like). */
typealias TestTarget = (Any?) -> Boolean

/** A repository step whose result is not used (doOnNext, subscribe). */
typealias RepoConsumer = (Any?) -> Any?

/** A repository filter. */
typealias RepoPredicate = (Any?) -> Boolean

/**
 * A mapping step that RxJava takes as a Function and Kotlin streams as a function: calling it
 * runs [apply].
 */
interface SwitchStep : Function<Any, Any>, (Any) -> Any {
    override fun invoke(value: Any): Any = apply(value)
}
