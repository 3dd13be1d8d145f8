package app.result

/**
 * A call or lookup that failed.
 *
 * [message] is the text to show (often a resolved string resource such as "not logged in"),
 * [throwable] the cause when there is one, and [code] the kind of failure that readers branch
 * on: null for a failure with no code, "ApiError" for an error answer of the server, "timeout"
 * for a call that timed out, or a server error code such as "AccountNotFound".
 * [correlationId] is the request that failed, for flows that retry it (the check-in QR code flow
 * looks the request up again by it); null when nobody retries.
 */
data class ErrorResult(
    val message: String?,
    val throwable: Throwable? = null,
    val code: String? = null,
    val correlationId: Any? = null,
) : AuthFailure()
