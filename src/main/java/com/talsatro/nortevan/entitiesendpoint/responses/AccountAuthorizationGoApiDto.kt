package com.talsatro.nortevan.entitiesendpoint.responses

/** The server's answer to a login or a registration. */
data class AccountAuthorizationGoApiDto(
    val token: String?,
    val action: String,
    val isEmailConfirmed: Boolean,
) {
    /** [value] is the text the server sends in [action]. */
    enum class Action(val value: String) {
        /** Signed in: [token] is the session token. */
        authorized("Authorized"),

        /** The account exists but its e-mail is not confirmed yet. */
        waitingForEmailConfirmation("WaitingForEmailConfirmation"),
        ;

        companion object {
            @JvmStatic
            fun fromValue(value: String): Action? = entries.firstOrNull { it.value == value }
        }
    }
}
