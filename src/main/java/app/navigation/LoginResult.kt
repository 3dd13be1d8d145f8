package app.navigation

/** A login step's result: its [value], or none. */
data class LoginResult(val value: Any?) {
    fun isEmpty(): Boolean = value == null
    fun isNotEmpty(): Boolean = value != null
}
