/*
 * Exception carrying a list of missing fields plus a message and cause.
 */
package app.error

class MissingFieldsException(val missingFields: List<Any>, message: String?, cause: MissingFieldsException?) : DisabledRouteState(message, cause)
