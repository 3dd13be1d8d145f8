package com.talsatro.nortevan.api

import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.AuthorizeResponse
import com.talsatro.nortevan.data.BookClassResponse
import com.talsatro.nortevan.data.BookTorreRexResponse
import com.talsatro.nortevan.data.CancelTorreRexResponse
import com.talsatro.nortevan.data.ConnectIntegrationResponse
import com.talsatro.nortevan.data.ContractFreezeLink
import com.talsatro.nortevan.data.CoursesBookingLink
import com.talsatro.nortevan.data.CreateContractLink
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.CreateGoalResponse
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.EndGoalResponse
import com.talsatro.nortevan.data.FacilityBookingLink
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import com.talsatro.nortevan.data.GenerateReferralResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PerfectScoreToSLink
import com.talsatro.nortevan.data.RegisterDeviceResponse
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

/**
 * The club's server as the app sees it. Every call but [resetThrottle] is one request; the
 * returned Single runs it when subscribed. [token] is always the session token that
 * [loginWithEmail] or [register] gave. A refusal of the server fails the Single with an error that
 * carries the server's error code (see entitiesendpoint.utils.getCode and API_ERRORS).
 */
interface NorteVanApi {

    // Start, account and session

    /** Checks an e-mail address: the server says whether it logs in, sets a first password, signs up or joins online. */
    fun verifyEmail(email: String): Single<VerifyEmailGoApiDto.Action>

    /** Logs in with e-mail and password and starts a session. */
    fun loginWithEmail(email: String, password: String): Single<AuthorizeResponse>

    /** Creates an account and starts its session. */
    fun register(firstName: String, lastName: String, email: String, password: String): Single<AuthorizeResponse>

    /** Asks the server to mail a password-reset link to [email]. */
    fun resetPassword(email: String): Single<EmptyResponse>

    /** Asks the server to mail the e-mail confirmation link of the signed-in account again. */
    fun resendEmailConfirmationLink(token: String): Single<EmptyResponse>

    /** Asks for the URL of the club's online join page (no session needed). */
    fun onlineJoin(): Single<String>

    /** Tells the server that a new user has started using the app. */
    fun sendNewUserStarted(token: String): Single<EmptyResponse>

    /** Asks the server to refresh the account's data from the club systems. */
    fun sendRefreshUserData(token: String): Single<EmptyResponse>

    /** Saves the account's profile fields. */
    fun updateAccount(token: String, params: UpdateAccountParams): Single<EmptyResponse>

    /** Uploads a new profile photo for the account. */
    fun updateAccountPhoto(token: String, photo: File): Single<EmptyResponse>

    /** Saves the account's notification switches. */
    fun updateAccountNotificationsSettings(token: String, settings: AccountNotificationsSettings): Single<EmptyResponse>

    /** Saves the account's privacy switches. */
    fun updateAccountPrivacySettings(token: String, settings: AccountPrivacySettings): Single<EmptyResponse>

    /** Makes the membership [remoteAccountId] the account's selected one. */
    fun selectRemoteAccount(token: String, remoteAccountId: Long): Single<EmptyResponse>

    /** Looks for the membership of [account] (the member's e-mail or number) in the company [companyId] and links it to the account. */
    fun discoverRemoteAccount(token: String, account: String, companyId: Long): Single<EmptyResponse>

    /** Asks the server to delete the account. */
    fun requestAccountDelete(token: String): Single<EmptyResponse>

    /** Forgets when each data request was last made, so the next fetches are not held back. No request. */
    fun resetThrottle()

    // Push messages

    /** Registers this installation's Firebase token for push messages. */
    fun registerDeviceForFirebase(token: String, params: FirebaseDeviceRegistrationParams): Single<RegisterDeviceResponse>

    /** Replaces the Firebase token of the registration [registrationId]. */
    fun updateDeviceRegistrationForFirebase(
        token: String,
        registrationId: String,
        params: FirebaseDeviceRegistrationParams,
    ): Single<RegisterDeviceResponse>

    /** Removes the push registration [registrationId]. */
    fun unregisterDeviceForFirebase(token: String, registrationId: String): Single<EmptyResponse>

    // Classes

    /** Books the class [classId] for the user, or for the family member [relationId] when it is not null. */
    fun bookClasses(token: String, classId: Long, relationId: Long?): Single<BookClassResponse>

    /** Cancels the class booking [bookingId] (of the family member [relationId] when it is not null). */
    fun cancelClassBooking(token: String, bookingId: Long, relationId: Long?): Single<EmptyResponse>

    /** Rates an attended class. */
    fun rateClass(token: String, params: RateClassParams): Single<EmptyResponse>

    /** Tells the server the user will not rate the attended class [scheduledClassId]. */
    fun dismissClassRating(token: String, scheduledClassId: Long): Single<EmptyResponse>

    /** Adds the class type [classesTypeId] to the favourites. */
    fun addClassesTypeToFavourites(token: String, classesTypeId: Long): Single<EmptyResponse>

    /** Removes the class type [classesTypeId] from the favourites. */
    fun removeClassesTypeFromFavourites(token: String, classesTypeId: Long): Single<EmptyResponse>

    /** Asks for the link of the club's external course booking page. */
    fun generateCoursesBookingLink(token: String, params: GenerateCoursesBookingLinkParams): Single<CoursesBookingLink>

    /** Asks for the link of the club's external facility booking page. */
    fun generateFacilityBookingLink(token: String): Single<FacilityBookingLink>

    // Clubs and trainers

    /** Adds the club [clubId] to the favourites. */
    fun addClubToFavourites(token: String, clubId: Long): Single<EmptyResponse>

    /** Removes the club [clubId] from the favourites. */
    fun removeClubFromFavourites(token: String, clubId: Long): Single<EmptyResponse>

    /** Adds the trainer [trainerId] to the favourites. */
    fun addTrainerToFavourites(token: String, trainerId: Long): Single<EmptyResponse>

    /** Removes the trainer [trainerId] from the favourites. */
    fun removeTrainerFromFavourites(token: String, trainerId: Long): Single<EmptyResponse>

    // Personal training

    /** Lists a trainer's free personal-training slots over a date range. */
    fun getTrainerAvailability(token: String, params: TrainerAvailabilityParams): Single<List<TorreRexSlot>>

    /** Lists the slots the user can book now with the trainer, narrowed to the product when it is given. */
    fun getAvailableSlots(token: String, params: TrainerAvailabilityParams): Single<List<TorreRexSlot>>

    /** Books a personal-training slot. */
    fun bookTorreRex(token: String, params: BookTorreRexParams): Single<BookTorreRexResponse>

    /** Cancels a booked personal training. */
    fun cancelTorreRex(token: String, params: CancelTorreRexParams): Single<CancelTorreRexResponse>

    // Check-in

    /** Asks for the user's entry QR code for the club [clubId]. */
    fun generateQrCodeForUser(token: String, clubId: Long): Single<GenerateQrCodeResponse>

    /** Asks for the entry QR code of the family member [relationId] for the club [clubId]. */
    fun generateQrCodeForFamilyMember(token: String, clubId: Long, relationId: Long): Single<GenerateQrCodeResponse>

    /** Sends the club entrance code the user scanned; the server says whether the user may enter. */
    fun verifyClubEntranceByQrCodeForUser(token: String, qrCode: String, installationId: String): Single<VerifyClubEntranceResult>

    /** Sends the club entrance code scanned for the family member [memberId]; the server says whether they may enter. */
    fun verifyClubEntranceByQrCodeForFamilyMember(
        token: String,
        qrCode: String,
        installationId: String,
        memberId: Long,
    ): Single<VerifyClubEntranceResult>

    // Contracts, products and payments

    /** Asks for a payment page link for contract charges or products. */
    fun generatePaymentLink(token: String, params: GeneratePaymentLinkParams): Single<GeneratePaymentLinkResponse>

    /** Asks for the state of the payment [paymentId]. */
    fun getPaymentStatus(token: String, paymentId: String): Single<PaymentStatus>

    /** Asks for the link of the page that freezes the contract [contractId]; the page returns to [callbackUrl]. */
    fun generateContractFreezeLink(token: String, contractId: Long, callbackUrl: String): Single<ContractFreezeLink>

    /** Asks for the link of the page where a new contract is bought. */
    fun generateCreateContractLink(token: String, params: GenerateCreateContractLinkParams): Single<CreateContractLink>

    /** Asks for the member's discounted prices of some products in a club. */
    fun getDiscountedProductPrice(token: String, params: DiscountedProductPriceParams): Single<List<DiscountedProductPrice>>

    // Goals, activities and tracking services

    /** Creates a goal. */
    fun createGoal(token: String, param: CreateGoalParam): Single<CreateGoalResponse>

    /** Ends the goal [goalId]. */
    fun endGoal(token: String, goalId: Long): Single<EndGoalResponse>

    /** Deletes the activity [activityId] from the timeline. */
    fun deleteTimelineActivity(token: String, activityId: Long): Single<EmptyResponse>

    /** Starts an OAuth 1 connection to the tracking service [trackingServiceId]: the server answers a request token. */
    fun getRequestTokenForOAuth1Service(token: String, trackingServiceId: Long): Single<RequestTokenResponse>

    /** Completes an OAuth 1 connection with what the service's page sent back. */
    fun connectOAuth1Service(
        token: String,
        trackingServiceId: Long,
        oauthToken: String,
        oauthVerifier: String,
    ): Single<ConnectIntegrationResponse>

    /** Completes an OAuth 2 connection with the code the service's page sent back. */
    fun connectOAuth2Service(token: String, trackingServiceId: Long, code: String): Single<ConnectIntegrationResponse>

    /** Disconnects the tracking service [trackingServiceId]. */
    fun disconnectTrackingService(token: String, trackingServiceId: Long): Single<EmptyResponse>

    /** Switches whether activities of the kind [activityTypeId] are taken from the connected tracking service. */
    fun updateActivityConfiguration(token: String, activityTypeId: Long, isEnabled: Boolean): Single<EmptyResponse>

    // Referrals and Perfect Score

    /** Asks for a new referral link to share. */
    fun generateReferral(token: String): Single<GenerateReferralResponse>

    /** Asks for the link of the Perfect Score terms, for the company [companyId] when it is given. */
    fun generatePerfectScoreToSLink(token: String, companyId: Long?): Single<PerfectScoreToSLink>

    // Data reads

    /** The rows of the table [collection] (`GET data/{collection}`) as JSON objects; completes empty when the same table was read a moment ago, unless [force]. */
    fun getData(token: String, collection: String, force: Boolean = false): Maybe<List<Map<String, Any?>>>
}
