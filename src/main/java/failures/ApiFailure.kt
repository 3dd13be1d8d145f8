package failures

/**
 * An error answer of the club's server: [code] is the error code it sent (one of the keys of
 * entitiesendpoint.utils.API_ERRORS, such as "InvalidLoginOrPassword", or the HTTP status as text,
 * such as "429"), null when the answer carried none.
 */
open class ApiFailure(
    val code: String?,
    message: String? = code,
    cause: Throwable? = null,
) : Exception(message, cause) {
    /** [code], as the failure mappers read it. */
    fun errorCode(): String? = code
}
