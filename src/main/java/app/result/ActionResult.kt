package app.result

/**
 * A call that answered: [value] is what it gave back (a response, a QR code, a link, an id ...).
 * Readers cast [value] to the type their call returns.
 */
data class ActionResult(val value: Any?) : AuthFailure() {

    /** [value], under the name the link readers use (a payment or booking URL, an id). */
    val url: Any? get() = value

    /** [value], under the name the check-in readers use. */
    val data: Any? get() = value
}
