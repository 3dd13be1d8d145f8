package app.api

/** A request the server refused, with the error code it named (e.g. "UserDoesntHaveProductToBookTraining"). */
data class RequestError(val errorCode: String?, val message: String? = null)
