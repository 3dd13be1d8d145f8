package result

/** A result that carries only a text for the user, such as the server's answer to a check. */
data class Message(val text: String)
