package app.wiring.readers.g2

import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.AuthAppOutput
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbFeatureSetting
import io.reactivex.Observable

/*
 * What the membership, settings and bottom bar models read of the app model (wave 9), under the
 * names they read it by.
 */

/** The company's configuration: the features (DynamicFeature) it turns on for the app. */
class FeatureConfigReads(val config: Observable<Any>) {
    /** [config], under the name the membership model reads. */
    val configS: Observable<Any> get() = config
}

/** What the settings model reads of the device: whether it is online. */
class DeviceReads(val info: Observable<Any>)

private fun enabledFeatures(output: AppModelOutput): Observable<Any> =
    output.settings.featureSettingsS.map { list ->
        (list as List<*>).filterIsInstance<DbFeatureSetting>().filter { it.isAvailable }.map { it.featureName }
    }

/** The features the company turns on, from the feature settings of the settings part. */
val AppModelOutput.appConfig: FeatureConfigReads
    get() = FeatureConfigReads(enabledFeatures(this))

/** The same features, as the membership model reads them (`config.configS`). */
val AppModelOutput.config: FeatureConfigReads
    get() = FeatureConfigReads(enabledFeatures(this))

/** The device's state that the settings read: whether the network is available. */
val AppModelOutput.device: DeviceReads
    get() = DeviceReads(isOnlineS)

/** The module chosen in the bottom bar (Module). */
val AppModelOutput.bottomModules: Observable<Any>
    get() = moduleS

/**
 * Whether the member may use the membership's modules (classes, personal trainings): true once a
 * membership with a home company is selected, false for a guest.
 */
val AppModelAccount.permissions: Observable<Any>
    get() = homeCompanyS.toObservable().map<Any> { it.value != null && it.value != Unit }

/** The signed-in account (an OptionalValue of DbAccount, empty when logged out). */
@Suppress("UNCHECKED_CAST")
val AppModelAccount.accountS: Observable<Any>
    get() = userAccountS as Observable<Any>

/** The session token's text: empty when logged out. */
val AuthAppOutput.sessionTokenS: Observable<String>
    get() = tokenS.toObservable().map { it.value.orEmpty() }

/**
 * The user's id as the membership requests send it. The auth part keeps no numeric id, so it is
 * the e-mail the user logged in with (the text of the last EmailProvided).
 */
val AuthAppOutput.userIdS: Observable<Any>
    get() = providedEmailS.map<Any> { (it as? AppEvent.User.Auth.EmailProvided)?.email ?: it.toString() }

/**
 * The membership state [stateS], or EmailNotConfirmed while the last login's answer says that the
 * e-mail waits for its confirmation (isEmailConfirmedS: an OptionalValue of the answer's flag).
 */
fun AuthAppOutput.unlessEmailNotConfirmed(stateS: Observable<*>): Observable<Any> =
    Observable.combineLatest(stateS, isEmailConfirmedS, io.reactivex.functions.BiFunction<Any, Any, Any> { state, confirmed ->
        if ((confirmed as? app.navigation.OptionalValue<*>)?.value == false) membership.EmailNotConfirmed else state
    })
