package com.talsatro.nortevan.entitiesendpoint.requests

/** The bodies of the Service calls that NorteVanApi makes from plain arguments. */

/** An e-mail check or a password-reset request. */
data class EmailParams(
    val email: String,
)

/** A login with e-mail and password. */
data class LoginParams(
    val email: String,
    val password: String,
)

/** A new account. */
data class RegisterParams(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
)

/** Looks for the membership of [account] (the member's e-mail or number) in the company [companyId]. */
data class DiscoverRemoteAccountParams(
    val account: String,
    val companyId: Long,
)

/** Books the class [classId] for the user, or for the family member [relationId] when it is not null. */
data class BookClassParams(
    val classId: Long,
    val relationId: Long?,
)

/** Cancels the class booking [bookingId] (of the family member [relationId] when it is not null). */
data class CancelClassBookingParams(
    val bookingId: Long,
    val relationId: Long?,
)

/** A scanned club entrance code, for the user or, with [memberId], for a family member. */
data class VerifyClubEntranceParams(
    val qrCode: String,
    val installationId: String,
    val memberId: Long?,
)

/** The page the club's web page returns to. */
data class CallbackUrlParams(
    val callbackUrl: String,
)

/** What a tracking service's OAuth 1 page sent back. */
data class OAuth1Params(
    val oauthToken: String,
    val oauthVerifier: String,
)

/** The code a tracking service's OAuth 2 page sent back. */
data class OAuth2Params(
    val code: String,
)

/** Whether activities of one kind are taken from the connected tracking service. */
data class ActivityConfigurationParams(
    val isEnabled: Boolean,
)
