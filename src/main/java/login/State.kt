package login

/**
 * Render state for the password screen; a null passwordError clears the shown error.
 */
data class State(
    val isInProgress: Boolean,
    val email: String,
    val password: String,
    val passwordError: String?
)
