package nopassword

/** The member registers without choosing a password; [token] is sent in its place. */
data class NoPasswordEvent(val token: String)
