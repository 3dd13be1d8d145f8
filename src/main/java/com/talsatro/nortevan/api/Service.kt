/*
 * Declares the club server's HTTP endpoints as one Retrofit interface, so a Retrofit instance can
 * generate a client that turns each method call into one request. Each method maps to a fixed
 * relative path. @Path arguments fill the braces, @Query arguments are appended, @Body objects go
 * through the converter Retrofit was built with, and @Header("Authorization") carries the token on
 * each call that needs one. Each method returns an RxJava Single or Completable, and with
 * Retrofit's RxJava call adapter no request is sent until that result is subscribed. A non-2xx
 * answer arrives as an error on that stream rather than as a value.
 */
package com.talsatro.nortevan.api

import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.AccountPrivacySettings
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
import com.talsatro.nortevan.data.EndGoalResponse
import com.talsatro.nortevan.data.FacilityBookingLink
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import com.talsatro.nortevan.data.GenerateReferralResponse
import com.talsatro.nortevan.data.PerfectScoreToSLink
import com.talsatro.nortevan.data.RegisterDeviceResponse
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import com.talsatro.nortevan.entitiesendpoint.requests.ActivityConfigurationParams
import com.talsatro.nortevan.entitiesendpoint.requests.BookClassParams
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.CallbackUrlParams
import com.talsatro.nortevan.entitiesendpoint.requests.CancelClassBookingParams
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.entitiesendpoint.requests.DiscoverRemoteAccountParams
import com.talsatro.nortevan.entitiesendpoint.requests.EmailParams
import com.talsatro.nortevan.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.LoginParams
import com.talsatro.nortevan.entitiesendpoint.requests.OAuth1Params
import com.talsatro.nortevan.entitiesendpoint.requests.OAuth2Params
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import com.talsatro.nortevan.entitiesendpoint.requests.RegisterParams
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.nortevan.entitiesendpoint.requests.VerifyClubEntranceParams
import com.talsatro.nortevan.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import com.talsatro.nortevan.entitiesendpoint.responses.OnlineJoinGoApiDto
import com.talsatro.nortevan.entitiesendpoint.responses.PaymentStatusGoApiDto
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The club's server over HTTP, as Retrofit calls it. Paths are relative to the base URL; bodies and
 * answers are JSON. [auth] is the session token as "Bearer <token>"; the calls without it need no
 * session. A call answered with nothing to read is a Completable. The stand-in server in
 * stubs/server serves exactly these paths.
 */
interface Service {

    // Start, account and session

    @POST("auth/verify-email")
    fun verifyEmail(@Body body: EmailParams): Single<VerifyEmailGoApiDto>

    /**
     * Login sends no Authorization header because no session exists yet when it is called.
     * Register answers with the same AccountAuthorizationGoApiDto type, so callers can read both
     * results the same way.
     */
    @POST("auth/login")
    fun login(@Body body: LoginParams): Single<AccountAuthorizationGoApiDto>

    @POST("auth/register")
    fun register(@Body body: RegisterParams): Single<AccountAuthorizationGoApiDto>

    /**
     * Reuses the EmailParams body from verifyEmail and sends no token. The Completable only
     * signals a 2xx answer, because any response body is discarded.
     */
    @POST("auth/reset-password")
    fun resetPassword(@Body body: EmailParams): Completable

    /**
     * Unlike the auth/ calls above, this account/ call needs the session token, so it can only be
     * made once the caller holds one.
     */
    @POST("account/resend-confirmation")
    fun resendEmailConfirmationLink(@Header("Authorization") auth: String): Completable

    /**
     * A parameterless GET with no Authorization header, so the request carries nothing that
     * identifies the user.
     */
    @GET("online-join")
    fun onlineJoin(): Single<OnlineJoinGoApiDto>

    @POST("account/new-user-started")
    fun sendNewUserStarted(@Header("Authorization") auth: String): Completable

    /**
     * Like sendNewUserStarted, this is a POST with no body or parameters, so the token header is
     * the only thing sent.
     */
    @POST("account/refresh")
    fun sendRefreshUserData(@Header("Authorization") auth: String): Completable

    /**
     * A PUT with an UpdateAccountParams JSON body. Nothing from the answer is read back, so this
     * call returns no updated account data.
     */
    @PUT("account")
    fun updateAccount(@Header("Authorization") auth: String, @Body body: UpdateAccountParams): Completable

    @Multipart
    @PUT("account/photo")
    fun updateAccountPhoto(@Header("Authorization") auth: String, @Part photo: MultipartBody.Part): Completable

    @PUT("account/notifications-settings")
    fun updateAccountNotificationsSettings(
        @Header("Authorization") auth: String,
        @Body body: AccountNotificationsSettings,
    ): Completable

    @PUT("account/privacy-settings")
    fun updateAccountPrivacySettings(@Header("Authorization") auth: String, @Body body: AccountPrivacySettings): Completable

    /**
     * The Long remoteAccountId is written into the path as decimal text. The POST has no body, so
     * the URL alone chooses the account.
     */
    @POST("remote-accounts/{remoteAccountId}/select")
    fun selectRemoteAccount(@Header("Authorization") auth: String, @Path("remoteAccountId") remoteAccountId: Long): Completable

    @POST("remote-accounts/discover")
    fun discoverRemoteAccount(@Header("Authorization") auth: String, @Body body: DiscoverRemoteAccountParams): Completable

    /**
     * A DELETE on "account" with only the token, so the target is the account the token belongs
     * to. No confirmation body is returned.
     */
    @DELETE("account")
    fun requestAccountDelete(@Header("Authorization") auth: String): Completable

    // Push messages

    @POST("devices")
    fun registerDevice(
        @Header("Authorization") auth: String,
        @Body body: FirebaseDeviceRegistrationParams,
    ): Single<RegisterDeviceResponse>

    @PUT("devices/{registrationId}")
    fun updateDevice(
        @Header("Authorization") auth: String,
        @Path("registrationId") registrationId: String,
        @Body body: FirebaseDeviceRegistrationParams,
    ): Single<RegisterDeviceResponse>

    @DELETE("devices/{registrationId}")
    fun unregisterDevice(@Header("Authorization") auth: String, @Path("registrationId") registrationId: String): Completable

    // Classes

    @POST("classes/bookings")
    fun bookClass(@Header("Authorization") auth: String, @Body body: BookClassParams): Single<BookClassResponse>

    /**
     * Cancelling is a POST to a sub-path with a CancelClassBookingParams body, not a DELETE on the
     * booking. Unlike cancelTorreRex, it returns nothing to read.
     */
    @POST("classes/bookings/cancel")
    fun cancelClassBooking(@Header("Authorization") auth: String, @Body body: CancelClassBookingParams): Completable

    @POST("classes/ratings")
    fun rateClass(@Header("Authorization") auth: String, @Body body: RateClassParams): Completable

    /**
     * Takes the scheduled class id in the path and sends no body, whereas rateClass identifies the
     * class through RateClassParams.
     */
    @POST("classes/{scheduledClassId}/rating/dismiss")
    fun dismissClassRating(@Header("Authorization") auth: String, @Path("scheduledClassId") scheduledClassId: Long): Completable

    @POST("favourites/classes-types/{id}")
    fun addClassesTypeToFavourites(@Header("Authorization") auth: String, @Path("id") classesTypeId: Long): Completable

    @DELETE("favourites/classes-types/{id}")
    fun removeClassesTypeFromFavourites(@Header("Authorization") auth: String, @Path("id") classesTypeId: Long): Completable

    @POST("links/courses-booking")
    fun generateCoursesBookingLink(
        @Header("Authorization") auth: String,
        @Body body: GenerateCoursesBookingLinkParams,
    ): Single<CoursesBookingLink>

    /**
     * A POST with no body, so the path alone picks the kind of link. The courses link, by
     * contrast, needs GenerateCoursesBookingLinkParams.
     */
    @POST("links/facility-booking")
    fun generateFacilityBookingLink(@Header("Authorization") auth: String): Single<FacilityBookingLink>

    // Clubs and trainers

    @POST("favourites/clubs/{id}")
    fun addClubToFavourites(@Header("Authorization") auth: String, @Path("id") clubId: Long): Completable

    /**
     * Clubs and trainers follow the same pairing as class types: POST on the favourites path adds,
     * DELETE removes, and each returns a Completable with no body.
     */
    @DELETE("favourites/clubs/{id}")
    fun removeClubFromFavourites(@Header("Authorization") auth: String, @Path("id") clubId: Long): Completable

    @POST("favourites/trainers/{id}")
    fun addTrainerToFavourites(@Header("Authorization") auth: String, @Path("id") trainerId: Long): Completable

    @DELETE("favourites/trainers/{id}")
    fun removeTrainerFromFavourites(@Header("Authorization") auth: String, @Path("id") trainerId: Long): Completable

    // Personal training

    @POST("personal-trainings/availability")
    fun getTrainerAvailability(
        @Header("Authorization") auth: String,
        @Body body: TrainerAvailabilityParams,
    ): Single<List<TorreRexSlot>>

    /**
     * Takes the same TrainerAvailabilityParams and returns the same List<TorreRexSlot> as
     * getTrainerAvailability. Only the path differs, so a call site can switch between the two
     * without changing types.
     */
    @POST("personal-trainings/available-slots")
    fun getAvailableSlots(@Header("Authorization") auth: String, @Body body: TrainerAvailabilityParams): Single<List<TorreRexSlot>>

    @POST("personal-trainings/bookings")
    fun bookTorreRex(@Header("Authorization") auth: String, @Body body: BookTorreRexParams): Single<BookTorreRexResponse>

    /**
     * Unlike cancelClassBooking's Completable, this cancel answers with a CancelTorreRexResponse
     * body to read.
     */
    @POST("personal-trainings/bookings/cancel")
    fun cancelTorreRex(@Header("Authorization") auth: String, @Body body: CancelTorreRexParams): Single<CancelTorreRexResponse>

    // Check-in

    /** [relationId] names the family member; without it the code is the user's own. */
    @GET("clubs/{clubId}/qr-code")
    fun generateQrCode(
        @Header("Authorization") auth: String,
        @Path("clubId") clubId: Long,
        @Query("relationId") relationId: Long?,
    ): Single<GenerateQrCodeResponse>

    /**
     * Sends VerifyClubEntranceParams as the JSON body and reads the outcome from
     * VerifyClubEntranceResult, not from the status code alone.
     */
    @POST("clubs/entrance/verify")
    fun verifyClubEntrance(
        @Header("Authorization") auth: String,
        @Body body: VerifyClubEntranceParams,
    ): Single<VerifyClubEntranceResult>

    // Contracts, products and payments

    @POST("payments/links")
    fun generatePaymentLink(
        @Header("Authorization") auth: String,
        @Body body: GeneratePaymentLinkParams,
    ): Single<GeneratePaymentLinkResponse>

    /**
     * paymentId is a String, unlike the Long ids elsewhere, and is percent-encoded into the path.
     * This GET reads a payment's status, while generatePaymentLink above creates the link with a
     * body.
     */
    @GET("payments/{paymentId}")
    fun getPaymentStatus(@Header("Authorization") auth: String, @Path("paymentId") paymentId: String): Single<PaymentStatusGoApiDto>

    /**
     * The contract is named in the URL, while CallbackUrlParams travels as the JSON body of the
     * same POST.
     */
    @POST("contracts/{contractId}/freeze-link")
    fun generateContractFreezeLink(
        @Header("Authorization") auth: String,
        @Path("contractId") contractId: Long,
        @Body body: CallbackUrlParams,
    ): Single<ContractFreezeLink>

    @POST("contracts/create-link")
    fun generateCreateContractLink(
        @Header("Authorization") auth: String,
        @Body body: GenerateCreateContractLinkParams,
    ): Single<CreateContractLink>

    /**
     * The answer is a JSON array, which the converter decodes into a List of
     * DiscountedProductPrice.
     */
    @POST("products/discounted-prices")
    fun getDiscountedProductPrice(
        @Header("Authorization") auth: String,
        @Body body: DiscountedProductPriceParams,
    ): Single<List<DiscountedProductPrice>>

    // Goals, activities and tracking services

    @POST("goals")
    fun createGoal(@Header("Authorization") auth: String, @Body body: CreateGoalParam): Single<CreateGoalResponse>

    /**
     * Ends the goal named in the path with a bodyless POST and returns an EndGoalResponse.
     */
    @POST("goals/{goalId}/end")
    fun endGoal(@Header("Authorization") auth: String, @Path("goalId") goalId: Long): Single<EndGoalResponse>

    @DELETE("timeline/activities/{activityId}")
    fun deleteTimelineActivity(@Header("Authorization") auth: String, @Path("activityId") activityId: Long): Completable

    /**
     * In the OAuth 1.0 flow the request token comes first. connectOAuth1Service then sends
     * OAuth1Params for the same tracking service id.
     */
    @POST("tracking-services/{id}/request-token")
    fun getRequestTokenForOAuth1Service(@Header("Authorization") auth: String, @Path("id") trackingServiceId: Long): Single<RequestTokenResponse>

    @POST("tracking-services/{id}/connect/oauth1")
    fun connectOAuth1Service(
        @Header("Authorization") auth: String,
        @Path("id") trackingServiceId: Long,
        @Body body: OAuth1Params,
    ): Single<ConnectIntegrationResponse>

    /**
     * The OAuth 2 connection has no request-token step here: OAuth2Params goes straight to the
     * connect path.
     */
    @POST("tracking-services/{id}/connect/oauth2")
    fun connectOAuth2Service(
        @Header("Authorization") auth: String,
        @Path("id") trackingServiceId: Long,
        @Body body: OAuth2Params,
    ): Single<ConnectIntegrationResponse>

    /**
     * Disconnecting deletes the connection sub-resource of the tracking service and sends no body.
     */
    @DELETE("tracking-services/{id}/connection")
    fun disconnectTrackingService(@Header("Authorization") auth: String, @Path("id") trackingServiceId: Long): Completable

    /**
     * A PUT keyed by activityTypeId in the path, with the new configuration as
     * ActivityConfigurationParams. Nothing is returned.
     */
    @PUT("activities-configurations/{activityTypeId}")
    fun updateActivityConfiguration(
        @Header("Authorization") auth: String,
        @Path("activityTypeId") activityTypeId: Long,
        @Body body: ActivityConfigurationParams,
    ): Completable

    // Referrals and Perfect Score

    @POST("referrals")
    fun generateReferral(@Header("Authorization") auth: String): Single<GenerateReferralResponse>

    /**
     * When companyId is null, Retrofit leaves the query parameter out entirely, so the request
     * becomes plain perfect-score/terms-link. relationId in generateQrCode works the same way.
     */
    @GET("perfect-score/terms-link")
    fun generatePerfectScoreToSLink(@Header("Authorization") auth: String, @Query("companyId") companyId: Long?): Single<PerfectScoreToSLink>

    // Data reads

    /**
     * Every entry of the collection [collection] ("clubs", "classes", "companies" ...) that the
     * signed-in account may see, as the server's JSON objects.
     */
    @GET("data/{collection}")
    fun getData(@Header("Authorization") auth: String, @Path("collection") collection: String): Single<List<Map<String, Any?>>>
}
