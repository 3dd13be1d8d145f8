package com.talsatro.nortevan.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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
import com.talsatro.nortevan.entitiesendpoint.responses.ErrorGoApiDto
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * NorteVanApi over the Retrofit [service]. Each call sends the token as a bearer Authorization
 * header, hands its answer over on [scheduler], and turns a refusal of the server into a
 * [PGApiException] that carries the server's error code. [timeProvider] is kept as the wiring hands
 * it; times are read from the system clock. [requestsTimestamps] holds the data reads of [getData]
 * back for [MIN_REQUEST_INTERVAL_MILLIS] after the last one.
 */
class RetrofitNorteVanApi(
    private val service: Service,
    private val timeProvider: Any?,
    private val requestsTimestamps: MapRequestTimestampsCache,
    private val moshi: Moshi,
    private val scheduler: Scheduler,
) : NorteVanApi {

    /** A call the server refused: [code] is its error code, or the HTTP status as text when it sent none. */
    class PGApiException(
        val code: String?,
        message: String?,
        cause: Throwable? = null,
    ) : Exception(message ?: code, cause)

    private fun auth(token: String) = "Bearer $token"

    private fun <T : Any> Single<T>.handled(): Single<T> =
        onErrorResumeNext { error: Throwable -> Single.error(mapError(error, moshi)) }.observeOn(scheduler)

    private fun Completable.toEmptyResponse(): Single<EmptyResponse> = toSingleDefault(EmptyResponse).handled()

    private fun AccountAuthorizationGoApiDto.toAuthorizeResponse() = AuthorizeResponse(token, action, isEmailConfirmed)

    // Start, account and session

    override fun verifyEmail(email: String): Single<VerifyEmailGoApiDto.Action> =
        service.verifyEmail(EmailParams(email)).map { dto ->
            VerifyEmailGoApiDto.Action.fromValue(dto.action)
                ?: throw PGApiException(null, "Unknown e-mail action ${dto.action}")
        }.handled()

    override fun loginWithEmail(email: String, password: String): Single<AuthorizeResponse> =
        service.login(LoginParams(email, password)).map { it.toAuthorizeResponse() }.handled()

    override fun register(firstName: String, lastName: String, email: String, password: String): Single<AuthorizeResponse> =
        service.register(RegisterParams(firstName, lastName, email, password)).map { it.toAuthorizeResponse() }.handled()

    override fun resetPassword(email: String): Single<EmptyResponse> = service.resetPassword(EmailParams(email)).toEmptyResponse()

    override fun resendEmailConfirmationLink(token: String): Single<EmptyResponse> =
        service.resendEmailConfirmationLink(auth(token)).toEmptyResponse()

    override fun onlineJoin(): Single<String> = service.onlineJoin().map { it.url }.handled()

    override fun sendNewUserStarted(token: String): Single<EmptyResponse> = service.sendNewUserStarted(auth(token)).toEmptyResponse()

    override fun sendRefreshUserData(token: String): Single<EmptyResponse> = service.sendRefreshUserData(auth(token)).toEmptyResponse()

    // A changed account lets the next read of the account go out at once.
    override fun updateAccount(token: String, params: UpdateAccountParams): Single<EmptyResponse> =
        service.updateAccount(auth(token), params).toEmptyResponse().doOnSuccess { requestsTimestamps.remove("accounts") }

    override fun updateAccountPhoto(token: String, photo: File): Single<EmptyResponse> {
        val part = MultipartBody.Part.createFormData("photo", photo.name, photo.asRequestBody("image/jpeg".toMediaType()))
        return service.updateAccountPhoto(auth(token), part).toEmptyResponse().doOnSuccess { requestsTimestamps.remove("accounts") }
    }

    // Saved settings are read back at once, as a changed account is.
    override fun updateAccountNotificationsSettings(token: String, settings: AccountNotificationsSettings): Single<EmptyResponse> =
        service.updateAccountNotificationsSettings(auth(token), settings).toEmptyResponse()
            .doOnSuccess { requestsTimestamps.remove("accountNotificationsSettings") }

    override fun updateAccountPrivacySettings(token: String, settings: AccountPrivacySettings): Single<EmptyResponse> =
        service.updateAccountPrivacySettings(auth(token), settings).toEmptyResponse()
            .doOnSuccess { requestsTimestamps.remove("accountPrivacySettings") }

    override fun selectRemoteAccount(token: String, remoteAccountId: Long): Single<EmptyResponse> =
        service.selectRemoteAccount(auth(token), remoteAccountId).toEmptyResponse()

    override fun discoverRemoteAccount(token: String, account: String, companyId: Long): Single<EmptyResponse> =
        service.discoverRemoteAccount(auth(token), DiscoverRemoteAccountParams(account, companyId)).toEmptyResponse()

    override fun requestAccountDelete(token: String): Single<EmptyResponse> = service.requestAccountDelete(auth(token)).toEmptyResponse()

    override fun resetThrottle() = requestsTimestamps.clear()

    // Push messages

    override fun registerDeviceForFirebase(token: String, params: FirebaseDeviceRegistrationParams): Single<RegisterDeviceResponse> =
        service.registerDevice(auth(token), params).handled()

    override fun updateDeviceRegistrationForFirebase(
        token: String,
        registrationId: String,
        params: FirebaseDeviceRegistrationParams,
    ): Single<RegisterDeviceResponse> = service.updateDevice(auth(token), registrationId, params).handled()

    override fun unregisterDeviceForFirebase(token: String, registrationId: String): Single<EmptyResponse> =
        service.unregisterDevice(auth(token), registrationId).toEmptyResponse()

    // Classes

    override fun bookClasses(token: String, classId: Long, relationId: Long?): Single<BookClassResponse> =
        service.bookClass(auth(token), BookClassParams(classId, relationId)).handled().doOnSuccess { bookingsChanged() }

    override fun cancelClassBooking(token: String, bookingId: Long, relationId: Long?): Single<EmptyResponse> =
        service.cancelClassBooking(auth(token), CancelClassBookingParams(bookingId, relationId)).toEmptyResponse().doOnSuccess { bookingsChanged() }

    /** A booking changed the class tables: their next reads go out at once. */
    private fun bookingsChanged() = listOf("classesBookings", "classes", "classesParticipants").forEach(requestsTimestamps::remove)

    override fun rateClass(token: String, params: RateClassParams): Single<EmptyResponse> =
        service.rateClass(auth(token), params).toEmptyResponse()

    override fun dismissClassRating(token: String, scheduledClassId: Long): Single<EmptyResponse> =
        service.dismissClassRating(auth(token), scheduledClassId).toEmptyResponse()

    override fun addClassesTypeToFavourites(token: String, classesTypeId: Long): Single<EmptyResponse> =
        service.addClassesTypeToFavourites(auth(token), classesTypeId).toEmptyResponse()

    override fun removeClassesTypeFromFavourites(token: String, classesTypeId: Long): Single<EmptyResponse> =
        service.removeClassesTypeFromFavourites(auth(token), classesTypeId).toEmptyResponse()

    override fun generateCoursesBookingLink(token: String, params: GenerateCoursesBookingLinkParams): Single<CoursesBookingLink> =
        service.generateCoursesBookingLink(auth(token), params).handled()

    override fun generateFacilityBookingLink(token: String): Single<FacilityBookingLink> =
        service.generateFacilityBookingLink(auth(token)).handled()

    // Clubs and trainers

    override fun addClubToFavourites(token: String, clubId: Long): Single<EmptyResponse> =
        service.addClubToFavourites(auth(token), clubId).toEmptyResponse()

    override fun removeClubFromFavourites(token: String, clubId: Long): Single<EmptyResponse> =
        service.removeClubFromFavourites(auth(token), clubId).toEmptyResponse()

    override fun addTrainerToFavourites(token: String, trainerId: Long): Single<EmptyResponse> =
        service.addTrainerToFavourites(auth(token), trainerId).toEmptyResponse()

    override fun removeTrainerFromFavourites(token: String, trainerId: Long): Single<EmptyResponse> =
        service.removeTrainerFromFavourites(auth(token), trainerId).toEmptyResponse()

    // Personal training

    override fun getTrainerAvailability(token: String, params: TrainerAvailabilityParams): Single<List<TorreRexSlot>> =
        service.getTrainerAvailability(auth(token), params).handled()

    override fun getAvailableSlots(token: String, params: TrainerAvailabilityParams): Single<List<TorreRexSlot>> =
        service.getAvailableSlots(auth(token), params).handled()

    override fun bookTorreRex(token: String, params: BookTorreRexParams): Single<BookTorreRexResponse> =
        service.bookTorreRex(auth(token), params).handled().doOnSuccess { requestsTimestamps.remove("torreRexBookings") }

    override fun cancelTorreRex(token: String, params: CancelTorreRexParams): Single<CancelTorreRexResponse> =
        service.cancelTorreRex(auth(token), params).handled().doOnSuccess { requestsTimestamps.remove("torreRexBookings") }

    // Check-in

    override fun generateQrCodeForUser(token: String, clubId: Long): Single<GenerateQrCodeResponse> =
        service.generateQrCode(auth(token), clubId, null).handled()

    override fun generateQrCodeForFamilyMember(token: String, clubId: Long, relationId: Long): Single<GenerateQrCodeResponse> =
        service.generateQrCode(auth(token), clubId, relationId).handled()

    override fun verifyClubEntranceByQrCodeForUser(token: String, qrCode: String, installationId: String): Single<VerifyClubEntranceResult> =
        service.verifyClubEntrance(auth(token), VerifyClubEntranceParams(qrCode, installationId, null)).handled()

    override fun verifyClubEntranceByQrCodeForFamilyMember(
        token: String,
        qrCode: String,
        installationId: String,
        memberId: Long,
    ): Single<VerifyClubEntranceResult> =
        service.verifyClubEntrance(auth(token), VerifyClubEntranceParams(qrCode, installationId, memberId)).handled()

    // Contracts, products and payments

    override fun generatePaymentLink(token: String, params: GeneratePaymentLinkParams): Single<GeneratePaymentLinkResponse> =
        service.generatePaymentLink(auth(token), params).handled()

    override fun getPaymentStatus(token: String, paymentId: String): Single<PaymentStatus> =
        service.getPaymentStatus(auth(token), paymentId).map { it.status }.handled()

    override fun generateContractFreezeLink(token: String, contractId: Long, callbackUrl: String): Single<ContractFreezeLink> =
        service.generateContractFreezeLink(auth(token), contractId, CallbackUrlParams(callbackUrl)).handled()

    override fun generateCreateContractLink(token: String, params: GenerateCreateContractLinkParams): Single<CreateContractLink> =
        service.generateCreateContractLink(auth(token), params).handled()

    override fun getDiscountedProductPrice(token: String, params: DiscountedProductPriceParams): Single<List<DiscountedProductPrice>> =
        service.getDiscountedProductPrice(auth(token), params).handled()

    // Goals, activities and tracking services

    override fun createGoal(token: String, param: CreateGoalParam): Single<CreateGoalResponse> =
        service.createGoal(auth(token), param).handled().doOnSuccess { goalsChanged() }

    override fun endGoal(token: String, goalId: Long): Single<EndGoalResponse> =
        service.endGoal(auth(token), goalId).handled().doOnSuccess { goalsChanged() }

    /** A goal was set or ended: the goal tables' next reads go out at once. */
    private fun goalsChanged() = listOf("goals", "goalsProgress").forEach(requestsTimestamps::remove)

    override fun deleteTimelineActivity(token: String, activityId: Long): Single<EmptyResponse> =
        service.deleteTimelineActivity(auth(token), activityId).toEmptyResponse()

    override fun getRequestTokenForOAuth1Service(token: String, trackingServiceId: Long): Single<RequestTokenResponse> =
        service.getRequestTokenForOAuth1Service(auth(token), trackingServiceId).handled()

    override fun connectOAuth1Service(
        token: String,
        trackingServiceId: Long,
        oauthToken: String,
        oauthVerifier: String,
    ): Single<ConnectIntegrationResponse> =
        service.connectOAuth1Service(auth(token), trackingServiceId, OAuth1Params(oauthToken, oauthVerifier)).handled()

    override fun connectOAuth2Service(token: String, trackingServiceId: Long, code: String): Single<ConnectIntegrationResponse> =
        service.connectOAuth2Service(auth(token), trackingServiceId, OAuth2Params(code)).handled()

    override fun disconnectTrackingService(token: String, trackingServiceId: Long): Single<EmptyResponse> =
        service.disconnectTrackingService(auth(token), trackingServiceId).toEmptyResponse()

    override fun updateActivityConfiguration(token: String, activityTypeId: Long, isEnabled: Boolean): Single<EmptyResponse> =
        service.updateActivityConfiguration(auth(token), activityTypeId, ActivityConfigurationParams(isEnabled)).toEmptyResponse()

    // Referrals and Perfect Score

    override fun generateReferral(token: String): Single<GenerateReferralResponse> = service.generateReferral(auth(token)).handled()

    override fun generatePerfectScoreToSLink(token: String, companyId: Long?): Single<PerfectScoreToSLink> =
        service.generatePerfectScoreToSLink(auth(token), companyId).handled()

    // Data reads

    /** The session token of the reads that [requestsTimestamps] holds back. */
    @Volatile
    private var throttledToken: String? = null

    /**
     * The entries of [collection] as the server's JSON objects. Completes empty, with no request,
     * when the same collection was read less than [MIN_REQUEST_INTERVAL_MILLIS] ago in the same
     * session (token) and [force] is false; [resetThrottle] lifts that. A new session's first reads
     * go out before its token change reaches the app's effects, which reset the throttle too.
     */
    override fun getData(token: String, collection: String, force: Boolean): Maybe<List<Map<String, Any?>>> {
        if (token != throttledToken) {
            requestsTimestamps.clear()
            throttledToken = token
        }
        val now = System.currentTimeMillis()
        val last = requestsTimestamps[collection]
        if (!force && last != null && now - last < MIN_REQUEST_INTERVAL_MILLIS) return Maybe.empty()
        requestsTimestamps[collection] = now
        return service.getData(auth(token), collection).handled().doOnError { requestsTimestamps.remove(collection) }.toMaybe()
    }

    /** Turns a refusal of the server into a [PGApiException]; any other error is returned as it is. */
    fun mapError(error: Throwable): Throwable = mapError(error, moshi)

    private fun markRead(request: String, timestamp: Long, list: List<*>): List<*> {
        requestsTimestamps[request] = timestamp
        return list
    }

    /** Reads and writes LocalDate as ISO text ("2025-01-31"). */
    object IsoLocalDateAdapter {
        @ToJson
        fun toJson(date: LocalDate): String = date.toString()

        @FromJson
        fun fromJson(text: String): LocalDate = LocalDate.parse(text)
    }

    companion object {
        /** The Java system property that points the client at another server, e.g. the stand-in. */
        const val BASE_URL_PROPERTY = "nortevan.api.baseUrl"

        /** The placeholder server address used when [BASE_URL_PROPERTY] is not set. */
        const val DEFAULT_BASE_URL = "https://api.example/v1/"

        /** A data collection is read at most once in this time, unless forced or after resetThrottle. */
        const val MIN_REQUEST_INTERVAL_MILLIS = 60_000L

        private const val TIMEOUT_SECONDS = 30L

        /** The server's base URL: [BASE_URL_PROPERTY] when set, else [default]. */
        @JvmStatic
        fun baseUrl(default: String = DEFAULT_BASE_URL): String = System.getProperty(BASE_URL_PROPERTY) ?: default

        /** The Moshi the client reads and writes JSON with. */
        @JvmStatic
        fun createMoshi(): Moshi = Moshi.Builder().add(IsoLocalDateAdapter).addLast(KotlinJsonAdapterFactory()).build()

        /** A plain HTTP client with the client's time-outs. */
        @JvmStatic
        fun createClient(): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        /** The bare Retrofit service at [url]: no session is attached, each call takes its token. */
        @JvmStatic
        @JvmOverloads
        fun createUnauthenticated(
            url: String = baseUrl(),
            client: OkHttpClient = createClient(),
            moshi: Moshi = createMoshi(),
        ): Service = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(Service::class.java)

        /** A NorteVanApi at [url] with a plain client, for use without the app's wiring. */
        @JvmStatic
        @JvmOverloads
        fun create(url: String = baseUrl()): RetrofitNorteVanApi {
            val moshi = createMoshi()
            val service = createUnauthenticated(url, createClient(), moshi)
            return RetrofitNorteVanApi(service, null, MapRequestTimestampsCache, moshi, Schedulers.io())
        }

        private val defaultMoshi by lazy { createMoshi() }

        /** Turns a refusal of the server into a [PGApiException]; any other error is returned as it is. */
        fun mapError(error: Throwable): Throwable = mapError(error, defaultMoshi)

        @JvmStatic
        fun mapError(api: RetrofitNorteVanApi, error: Throwable): Throwable = api.mapError(error)

        /** Hands the value to the list request's step (ConsumerDispatcher, case 0). */
        @JvmStatic
        fun mapToWrappedApi(step: ListApiFunction, value: Any?) {
            step.invoke(value)
        }

        /**
         * The data of [envelope] handed to [step]; a failed answer throws its error, mapped by [api]
         * (DaoDispatcher, case 0).
         */
        @JvmStatic
        fun unwrapEnvelope(step: (Any?) -> Any?, api: RetrofitNorteVanApi, envelope: ApiEnvelope): Any? {
            envelope.error?.let { throw api.mapError(it) }
            return step(envelope.data)
        }

        // The steps of the list requests (ListApiFunction): the list the server answered for a request
        // made at [timestamp] marks that request as read then, so the throttle holds it back for
        // MIN_REQUEST_INTERVAL_MILLIS; the list is handed on.

        @JvmStatic
        fun changeLanguageLambda(api: RetrofitNorteVanApi, token: String, timestamp: Long, list: List<*>): Any =
            api.markRead("changeLanguage", timestamp, list)

        @JvmStatic
        fun flowDataRequestLambda(api: RetrofitNorteVanApi, token: String, timestamp: Long, list: List<*>): Any =
            api.markRead("flowData", timestamp, list)

        @JvmStatic
        fun questionnairesFormLambda(api: RetrofitNorteVanApi, token: String, timestamp: Long, list: List<*>): Any =
            api.markRead("questionnairesForm", timestamp, list)

        @JvmStatic
        fun searchBranchesLambda(api: RetrofitNorteVanApi, token: String, timestamp: Long, list: List<*>): Any =
            api.markRead("searchBranches", timestamp, list)

        /**
         * An HTTP refusal gives a PGApiException with the body's code (ErrorGoApiDto), or the status
         * as text ("401", "429") when the body has none or is not JSON.
         */
        private fun mapError(error: Throwable, moshi: Moshi): Throwable {
            if (error !is HttpException) return error
            val body = try {
                error.response()?.errorBody()?.string()
            } catch (e: Exception) {
                null
            }
            val dto = try {
                body?.let { moshi.adapter(ErrorGoApiDto::class.java).fromJson(it) }
            } catch (e: Exception) {
                null
            }
            return PGApiException(dto?.code ?: error.code().toString(), dto?.message ?: error.message(), error)
        }
    }
}
