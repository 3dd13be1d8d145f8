package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.RegisterDeviceResponse
import com.talsatro.nortevan.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * Registers this installation's push token with the server while a member is logged in: the first
 * token is registered ([registerDevice]), a new token replaces the one of the registration
 * ([updateDeviceRegistration]), and a logout ends the registration ([unregisterDevice]) with the
 * last session token. [registrationId] is the registration kept from an earlier start, and
 * [installationIdS] the database's installation identifier rows, whose first one is the
 * installation the tokens belong to (no registration without one).
 *
 * The model has no state of its own. Its effects are the registration id to keep (an
 * OptionalValue, empty after a logout) and the failed calls.
 */
fun firebaseModel(
    tokenS: Flowable<*>,
    logoutS: Flowable<Unit>,
    registrationId: String?,
    installationIdS: Flowable<*>,
    newFirebaseTokenS: Flowable<AppEvent.System.NewFirebaseToken>,
    registerDevice: (String, FirebaseDeviceRegistrationParams) -> Single<RegisterDeviceResponse>,
    updateDeviceRegistration: (String, String, FirebaseDeviceRegistrationParams) -> Single<RegisterDeviceResponse>,
    unregisterDevice: (String, String) -> Single<EmptyResponse>,
    scheduler: Scheduler,
): ModelOutput<Unit> {
    val inputS: Flowable<PushInput> = Flowable.merge(
        newFirebaseTokenS.map { PushInput.PushToken(it.token) },
        tokenS.map { PushInput.Session(FeatureCalls.tokenOf(it)) }.distinctUntilChanged(),
        logoutS.map { PushInput.Logout },
        installationIdS.map { rows -> PushInput.Installation((rows as? List<*>).orEmpty().filterIsInstance<DbAppInstallationIdentifier>().firstOrNull()?.installationId) },
    )
    // One input after the other, so a registration finishes before the next token or the logout
    // is handled.
    val effectsS = Flowable.defer {
        val registration = PushRegistration(registrationId)
        inputS.concatMap { input -> registration.handle(input, registerDevice, updateDeviceRegistration, unregisterDevice, scheduler) }
    }.share()
    return ModelOutput(Unit, effectsS)
}

private sealed class PushInput {
    data class PushToken(val token: String) : PushInput()
    data class Session(val token: String?) : PushInput()
    object Logout : PushInput()
    data class Installation(val id: String?) : PushInput()
}

/** What one subscription knows: the registration, the push token and the session token. */
private class PushRegistration(var registrationId: String?) {
    var pushToken: String? = null
    var sentPushToken: String? = null
    var session: String? = null
    var lastSession: String? = null
    var installationId: String? = null

    fun handle(
        input: PushInput,
        registerDevice: (String, FirebaseDeviceRegistrationParams) -> Single<RegisterDeviceResponse>,
        updateDeviceRegistration: (String, String, FirebaseDeviceRegistrationParams) -> Single<RegisterDeviceResponse>,
        unregisterDevice: (String, String) -> Single<EmptyResponse>,
        scheduler: Scheduler,
    ): Flowable<Any> {
        when (input) {
            is PushInput.PushToken -> pushToken = input.token
            is PushInput.Installation -> installationId = input.id
            is PushInput.Session -> {
                session = input.token
                if (input.token != null) lastSession = input.token
            }
            PushInput.Logout -> {
                val id = registrationId
                val sessionToken = lastSession
                registrationId = null
                sentPushToken = null
                session = null
                lastSession = null
                val cleared = Flowable.just<Any>(OptionalValue<String>(null))
                if (id == null || sessionToken == null) return cleared
                return FeatureCalls.result(Single.defer { unregisterDevice(sessionToken, id) }.subscribeOn(scheduler)).toFlowable()
                    .ofType(FetchDataResult.Failure::class.java)
                    .map<Any> { it }
                    .concatWith(cleared)
            }
        }
        val sessionToken = session ?: return Flowable.empty()
        val token = pushToken ?: return Flowable.empty()
        val installationId = installationId
        if (installationId == null || token == sentPushToken) return Flowable.empty()
        val params = FirebaseDeviceRegistrationParams(token, installationId)
        val id = registrationId
        val call = if (id == null) {
            Single.defer { registerDevice(sessionToken, params) }
        } else {
            Single.defer { updateDeviceRegistration(sessionToken, id, params) }
        }
        return FeatureCalls.result(call.subscribeOn(scheduler)).toFlowable().map<Any> { result ->
            if (result is FetchDataResult.Success) {
                registrationId = result.value.registrationId
                sentPushToken = token
                OptionalValue(result.value.registrationId)
            } else {
                result
            }
        }
    }
}
