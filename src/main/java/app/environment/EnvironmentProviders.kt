/*
 * Fills AppProviders' slots for the app model's effects when install is called, building the
 * Preferences, navigator, Instagram opener and dialog presenter lazily so nothing runs until a
 * provider is first read. Several slots reuse providers that are already set, and the reminder
 * manager is built at once from the database. install needs provideApplication, the reused
 * providers and norteVanDb to be set before it runs.
 */
package app.environment

import android.app.AlertDialog
import app.booking2.LazyFactory
import app.navigation.ActionHandlers
import app.navigation.ActivityUtils
import app.navigation.AppEvaluator
import app.navigation.CurrentActivityHolder
import app.navigation.LocationRequester
import app.navigation.PermissionsRequester
import app.navigation.ScreenActivities
import app.navigation.SettingsIntentAction
import app.integrations.IntegrationAuthorizer
import app.output.ReminderManager
import app.settings.Preferences
import app.wiring.AppProviders
import app.wiring.ConstantProvider
import app.wiring.LazyRef
import app.wiring.LazyValue
import androidx.room.v0_2
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import result.Dialog

/**
 * Sets the providers that the app model (v0_2 case 17) and its Environment (case 18) are built
 * from: the stored values, the effects' executor and each action it hands effects to. Those that
 * NorteVanApplication.onCreate already set under other names are handed on from there.
 */
object EnvironmentProviders {

    fun install() {
        // Read at once, so install fails if the application provider is not set yet.
        val application = AppProviders.provideApplication.application
        // One shared Preferences, made on first use; the preferences slot hands back this same
        // factory each time.
        val preferences = LazyFactory(5, lazy { Preferences(application) })
        AppProviders.preferences = { preferences }
        AppProviders.listenerProvider = LazyFactory(5, lazy(v0_2(18)))
        // These copy whatever providers are set at this moment; if those slots are reassigned
        // later, these keep the old values.
        AppProviders.provideNorteVanQrCodeUtils = AppProviders.sessionStore
        AppProviders.provideAlarmUtils = AppProviders.norteVanDataStore
        AppProviders.provideSystemUtils = AppProviders.torraVioScheduler
        AppProviders.provideNotifier = AppProviders.imageLoader
        AppProviders.provideSharer = AppProviders.widgetRepository
        // The Environment passes a Navigate effect's screen, stack and clear here; any other
        // argument types throw ClassCastException.
        AppProviders.provideNavigator = LazyValue(lazy {
            { screen: Any?, stack: Any?, clear: Any? ->
                ScreenActivities.navigate(application, screen as Screen, stack as Boolean, clear as Boolean)
            }
        })
        AppProviders.provideEmailClientOpener = LazyValue(lazy { SettingsIntentAction.OPEN_EMAIL_APP })
        AppProviders.provideAlertPresenter = LazyValue(lazy(ConstantProvider(13)))
        AppProviders.provideBoxNotifier = LazyValue(lazy { ActionHandlers.commandHandler })
        AppProviders.provideAppEvaluator = LazyValue(lazy { AppEvaluator.INSTANCE })
        // With no activity in front, the application context opens the profile.
        AppProviders.provideInstagramBrowser = LazyValue(lazy {
            { url: Any? -> ActivityUtils.openInstagram(CurrentActivityHolder.currentActivity ?: application, url as String) }
        })
        AppProviders.provideDialogPresenter = LazyRef(lazy<(Any?) -> Any?> { { dialog -> show(dialog as Dialog) } })
        AppProviders.provideIntegrationAuthorizer = IntegrationAuthorizer
        AppProviders.provideLocationRequester = LocationRequester
        AppProviders.providePermissionsRequester = PermissionsRequester
        // Unlike the lazy providers above, this opens the database and builds the ReminderManager
        // during install.
        val database = AppProviders.norteVanDb() as NewNorteVanDb
        AppProviders.reminderManager = ReminderManager(application, database.db.dbTorraVioDao())
    }

    /** Shows [dialog] over the current screen; with none shown it is dropped. */
    private fun show(dialog: Dialog) {
        // Effects may arrive on any thread, so the dialog is built and shown on the activity's UI
        // thread.
        CurrentActivityHolder.currentActivity?.let { activity ->
            activity.runOnUiThread {
                // The OK button has no listener, so a tap only closes the dialog.
                AlertDialog.Builder(activity)
                    .setTitle(dialog.title)
                    .setMessage(dialog.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
