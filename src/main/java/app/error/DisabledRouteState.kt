package app.error

/** Base of the app's data errors (as MissingFieldsException): a runtime failure with a message and a cause. */
open class DisabledRouteState(message: String?, cause: Throwable?) : RuntimeException(message, cause)
