/*
 * Immutable state that ResetPasswordView renders as loader visibility, email text and input error;
 * toString prints it under the name State.
 */
package app.resetpassword

data class ResetPasswordState(
        val isInProgress: Boolean,
        val email: String,
        val errorText: String?
) {
    override fun toString(): String =
            "State(isInProgress=$isInProgress, email=$email, errorText=$errorText)"
}
