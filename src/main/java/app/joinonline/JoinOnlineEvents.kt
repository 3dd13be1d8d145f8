package app.joinonline

/** The user wants to join online with [email]. */
data class JoinOnlineRequested(val email: String)

/** The user wants to log in instead. */
object LoginRequested
