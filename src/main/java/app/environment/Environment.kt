package app.environment

import app.navigation.AlertPresenter
import app.navigation.AppEvaluator
import app.navigation.BoxNotifier
import app.navigation.LocationMapOpener
import app.navigation.LocationRequester
import app.navigation.PermissionsRequester
import app.navigation.SettingsIntentAction
import app.output.AddReminder
import app.output.BaseAppOutput
import app.output.ClubUrlAction
import app.output.DialPhone
import app.output.Navigate
import app.output.Notify
import app.output.OpenMap
import app.output.ReminderManager
import app.output.RequestLocationUpdates
import app.output.RequestPermissions
import app.output.SendEmail
import app.output.Share
import app.output.ShowAlert
import app.output.ShowInstagramProfile
import app.wiring.PreferenceAccessor
import com.talsatro.nortevan.data.RateAppTrigger
import com.talsatro.nortevan.data.Units
import result.Dialog

/** The app's clock, as the providers hand it out. */
typealias TimeSource = java.time.Clock

/** The session token after a login ([token]) or a logout (null). */
data class SessionTokenChange(val token: String?)

/**
 * Carries out the app model's effects (AppModel hands each one here): navigation, messages,
 * dialogs and alerts, the other apps it opens (dialer, e-mail, map, browser, settings), location
 * updates and permissions, class reminders, and the values kept across starts (the session token
 * and the member's units), each written through its PreferenceAccessor. Other values are ignored.
 */
class Environment(
    private val appEvaluator: AppEvaluator,
    private val integrationAuthorizer: (String) -> Unit,
    private val browser: (Any?) -> Any?,
    private val dialer: (String) -> Unit,
    private val locationRequester: LocationRequester,
    private val navigator: (Any?, Any?, Any?) -> Any?,
    private val notifier: (Any?) -> Any?,
    private val alarmSettingsOpener: () -> Any?,
    private val appSettingsOpener: () -> Any?,
    private val emailClientOpener: () -> Any?,
    private val mapOpener: LocationMapOpener,
    private val reminderManager: ReminderManager,
    private val permissionsRequester: PermissionsRequester,
    private val throttleReset: () -> Any?,
    private val boxNotifier: BoxNotifier,
    private val selectedClubIds: PreferenceAccessor,
    private val units: PreferenceAccessor,
    private val notificationsEnabled: PreferenceAccessor,
    private val sessionToken: PreferenceAccessor,
    private val userLogin: PreferenceAccessor,
    private val deviceId: PreferenceAccessor,
    private val norsaLiaType: PreferenceAccessor,
    private val favoriteClubIds: PreferenceAccessor,
    private val userId: PreferenceAccessor,
    private val homeClubId: PreferenceAccessor,
    private val emailSender: (String) -> Unit,
    private val sharer: (Any?) -> Any?,
    private val alertPresenter: AlertPresenter,
    private val dialogPresenter: (Any?) -> Any?,
    private val instagramBrowser: (Any?) -> Any?,
) : (Any?) -> Unit {

    override fun invoke(effect: Any?) {
        when (effect) {
            is Navigate -> navigator(effect.screen, effect.stack, effect.clear)
            is Notify -> notifier(effect.message)
            is SendEmail -> emailSender(effect.email)
            is DialPhone -> dialer(effect.phoneNumber)
            is Share -> sharer(effect.text)
            is ShowAlert -> alertPresenter.show(effect)
            is OpenMap -> mapOpener(effect.location, effect.navigate)
            is ShowInstagramProfile -> instagramBrowser(effect.url)
            is ClubUrlAction -> browser(effect.url)
            is app.output.PaymentLinkResult -> browser(effect.url)
            is app.output.OpenIntegrationPage -> integrationAuthorizer(effect.url)
            is RequestPermissions -> permissionsRequester(effect.permissions)
            is RequestLocationUpdates -> locationRequester(effect.enabled)
            is AddReminder -> reminderManager.add(effect.reminder)
            is BaseAppOutput -> boxNotifier(effect)
            is SettingsIntentAction -> effect()
            is RateAppTrigger -> appEvaluator(effect)
            is Dialog -> dialogPresenter(effect)
            is Units -> units(effect)
            // The session token changed (login or logout): kept for the next start, and the
            // request throttle starts over for the new session.
            is SessionTokenChange -> {
                sessionToken(effect.token)
                throttleReset()
            }
        }
    }
}
