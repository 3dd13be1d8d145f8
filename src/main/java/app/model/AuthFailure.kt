package app.model

/** A request the server turned away; [code] is its HTTP status, when there was a response. */
data class AuthFailure(val code: Int?, val message: String?)

/** Whether the request is worth sending again later: the server only had too many requests (429). */
fun AuthFailure.shouldRetry(): Boolean = code == 429
