package com.talsatro.nortevan.data

/**
 * The answers of the club's server as NorteVanApi returns them. The server's own JSON shapes are
 * the Retrofit service's business; these are what the app reads.
 */

/** The answer of a call whose body carries nothing the app reads. */
object EmptyResponse

/**
 * A login or a registration: [token] is the session token (null while the e-mail waits for
 * confirmation), [action] the server's AccountAuthorizationGoApiDto.Action value.
 */
data class AuthorizeResponse(
    val token: String?,
    val action: String,
    val isEmailConfirmed: Boolean,
)

/** A push registration of this installation; [registrationId] names it in later updates and in the unregistering. */
data class RegisterDeviceResponse(
    val registrationId: String,
)

/** An entry QR code: its text and how many seconds it stays valid. */
data class GenerateQrCodeResponse(
    val code: String,
    val validTimeInSeconds: Long,
)

/** The club's answer to a scanned entrance code: whether the door lets the member in, and the text to show. */
data class VerifyClubEntranceResult(
    val hasAccess: Boolean,
    val message: String?,
)

/** The first step of an OAuth 1 connection: the request token, null when the service gave none. */
data class RequestTokenResponse(
    val requestToken: String?,
)

/** The last step of connecting a tracking service. */
data class ConnectIntegrationResponse(
    val isSuccess: Boolean,
)

/** A new referral link, and the text the club suggests sharing with it. */
data class GenerateReferralResponse(
    val url: String,
    val defaultMessage: String?,
)

/** The page with the terms of the Perfect Score programme. */
data class PerfectScoreToSLink(
    val url: String,
)

/** The club's external page for booking a facility. */
data class FacilityBookingLink(
    val url: String,
)

/** The club's external page for booking a course. */
data class CoursesBookingLink(
    val url: String,
)

/** The page where a new contract is bought. */
data class CreateContractLink(
    val url: String,
)

/** The page where a contract is frozen. */
data class ContractFreezeLink(
    val url: String,
)

/** The member's price of the product [productId] in the club [clubId]. */
data class DiscountedProductPrice(
    val productId: Long,
    val clubId: Long,
    val priceGross: ProductPrice,
)

/** The goal the server created. */
data class CreateGoalResponse(
    val goalId: Long,
)

/** The goal the server ended. */
data class EndGoalResponse(
    val goalId: Long,
)

/** A class booking the server made: its id, and whether it is on the waiting list rather than a place. */
data class BookClassResponse(
    val classBookingId: Long,
    val isStandby: Boolean,
)

/** The personal training the server booked. */
data class BookTorreRexResponse(
    val torreRexBookingId: Long,
)

/** The personal training the server cancelled. */
data class CancelTorreRexResponse(
    val torreRexBookingId: Long,
)

/**
 * A free personal-training slot of a trainer: [startDateTime] is the local start as ISO text
 * (slots are grouped by it), [productId] the product that books it.
 */
data class TorreRexSlot(
    val startDateTime: String,
    val durationInMinutes: Int,
    val clubId: Long,
    val clubName: String,
    val trainerId: Long,
    val torreRexTypeId: Long,
    val productId: Long,
)
