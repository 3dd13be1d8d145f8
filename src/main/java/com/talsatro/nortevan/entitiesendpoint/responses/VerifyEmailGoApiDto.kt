package com.talsatro.nortevan.entitiesendpoint.responses

/** The server's answer to an e-mail check: what the app does next with that address. */
data class VerifyEmailGoApiDto(
    val action: String,
) {
    /** [action] is the text the server sends. */
    enum class Action(val action: String) {
        /** The account has a password: ask for it. */
        LOG_IN("LogIn"),

        /** A former Facebook account without a password: set a first password. */
        PASSWORD_FB("PasswordFacebook"),

        /** No account yet: register. */
        SIGN_UP("SignUp"),

        /** No account and the club sells memberships online: join online. */
        ON_LINE_JOIN("OnlineJoin"),
        ;

        companion object {
            /** Null for a text that names no action. */
            @JvmStatic
            fun fromValue(value: String): Action? = entries.firstOrNull { it.action == value }
        }
    }
}
