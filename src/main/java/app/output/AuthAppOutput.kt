package app.output

import reactive.EventStream

/**
 * Groups the auth event streams. As a data class, equality and copy work field by field.
 */
data class AuthAppOutput(
    val userTokenS: EventStream<*>,
    val verifyEmailActionS: EventStream<*>,
    val authAccNotFoundS: EventStream<*>,
    val isEmailConfirmedS: EventStream<*>,
    val authInProgressS: EventStream<*>,
    val providedEmailS: EventStream<*>,
    val providedPasswordS: EventStream<*>,
    val isFacebookLoginS: EventStream<*>,
    val emailErrorS: EventStream<*>,
    val deleteAccountRequestFinishedS: EventStream<*>,
    val logoutS: EventStream<*>
)
