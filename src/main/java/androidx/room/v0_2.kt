/*
 * Builds or fetches one value per call, chosen by an integer id: flags, adapters, API clients,
 * screen dependencies, reflected SQLite methods, and two large aggregates. Most branches read a
 * dependency from AppGlobals by casting a binding's target to Lazy and taking its value, so the
 * first read builds the object and the result is cast back to the expected type. Branch 18 embeds
 * a new instance with id 21 as a callback, so invoking that callback later runs branch 21's
 * throttle reset. Branch 14 builds on the thread-session method that SessionReflection holds. Ids
 * outside 0 to 28 fall through to DefaultAction.
 */
package androidx.room

import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper

import app.environment.Environment
import app.environment.TimeSource
import app.formatting.Formatter
import app.booking2.LazyFactory as Binding
import app.integrations.IntegrationAuthorizer
import app.navigation.ActivityCallbacks
import app.navigation.AlarmUtils
import app.navigation.AlertPresenter
import app.navigation.AppEvaluator
import app.navigation.BoxNotifier
import app.navigation.CurrentContext
import app.navigation.DefaultAction
import app.navigation.EmptyAction
import app.navigation.LocationRequester
import app.navigation.MapOpener
import app.navigation.NorteVanQrCodeUtils
import app.navigation.PermissionsRequester
import app.navigation.PlatformActions
import app.navigation.SystemUtils
import nortevan.tasks.PrimaryAdapter
import app.output.ReminderManager
import app.serialization.Descriptor
import app.serialization.internal.DescriptorArrays
import app.serialization.internal.GeneratedDescriptor
import app.settings.Preferences
import app.sqlite.SessionReflection
import app.text.Strings
import app.wiring.AppProviders as AppGlobals
import app.wiring.InstanceProvider
import app.wiring.PreferenceAccessor
import app.wiring.ScreenDependencies

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appmodel.AppModel
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.RandomDelayProvider
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.nortevan.perfectgymgo2.babelgroup.R

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method
import java.text.Collator
import java.util.Locale

/**
 * Lazily evaluated provider; [providerId] selects which dependency or value is produced.
 */
class v0_2(@JvmField val providerId: Int) : () -> Any? {

    /**
     * The descriptor is ignored and the id is fixed at 7, so invoke on such an instance always
     * yields the descriptor array from branch 7.
     */
    constructor(descriptor: GeneratedDescriptor) : this(7)

    /**
     * Nothing is cached here: each call re-runs the chosen branch, so branches that call a
     * constructor directly (2, 11, 12, 17, 18) give a new object every time.
     */
    override fun invoke(): Any? {
        // Captured once so that branches 15 and 21 return the same Unit value.
        val unit = Unit
        // The result type is Any?, so every caller must cast to the type its id produces; a wrong
        // id gives a ClassCastException at the caller, not here.
        return when (providerId) {
            0 -> true
            // The exception is returned, not thrown, so the caller decides whether to throw it.
            1 -> {
                // Runs before any global is read, so the application fallback below is available.
                AppGlobals.ensureInitialized()
                val args = arrayOfNulls<Any>(0)
                // The current context is preferred; the application instance is used only when no
                // current context is set.
                var context: ContextWrapper? = CurrentContext.context
                if (context == null) {
                    context = AppGlobals.provideApplication.instance
                }
                // The argument array is empty and its size 0 is passed along, so the resource
                // string is formatted with no substitutions.
                val message = Strings.format(args, args.size, context, R.string.android_error_not_logged)
                IllegalStateException(message)
            }
            2 -> PrimaryAdapter()
            3 -> RetrofitNorteVanApi.create()
            4 -> RetrofitNorteVanApi.createUnauthenticated()
            5 -> RetrofitNorteVanApi.createClient()
            // The same pattern as branches 8 and 16: unwrap the screen's binding and cast the
            // lazily built value to ScreenDependencies.
            6 -> (AppGlobals.editProfileScreen.target as Lazy<*>).value as ScreenDependencies
            7 -> {
                // A fresh list with capacity 0 is always empty, so ifEmpty turns it into null and
                // the Elvis operator always returns DescriptorArrays.EMPTY.
                val collection = ArrayList<Descriptor>(0).ifEmpty { null }
                collection?.toTypedArray() ?: DescriptorArrays.EMPTY
            }
            8 -> (AppGlobals.checkInScanScreen.target as Lazy<*>).value as ScreenDependencies
            9 -> (AppGlobals.provideNotifier.target as Lazy<*>).value as (Any?) -> Any?
            10 -> {
                // Detects whether the app runs under Espresso instrumentation
                val error: Throwable? = try {
                    // Class.forName throws when the class is absent; any Throwable is caught and
                    // kept rather than rethrown.
                    Class.forName("android.support.test.espresso.Espresso")
                    null
                } catch (e: Throwable) {
                    e
                }
                // True only when the class loaded without error; for example, a missing class
                // gives a ClassNotFoundException, so the result is false.
                error == null
            }
            11 -> ActivityCallbacks()
            12 -> {
                // A Handler bound to the main looper runs posted work on the UI thread, whichever
                // thread calls invoke.
                val mainLooper = Looper.getMainLooper()
                Handler(mainLooper)
            }
            13 -> {
                try {
                    // getDeclaredMethod finds the method even though it is not public;
                    // isAccessible must be set before it can be invoked from outside the class.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    declaredMethod
                } catch (e: Throwable) {
                    // Any lookup or access failure yields null, so callers must handle a null
                    // Method.
                    null
                }
            }
            14 -> {
                try {
                    // Reads the getThreadSession method from SessionReflection; its return type is
                    // the session class, whose beginTransaction overload is looked up by the four
                    // parameter types (int, listener, int, cancellation signal) in that exact
                    // order.
                    val value = (SessionReflection.getThreadSession as Lazy<*>).value as Method?
                    val returnType = value?.returnType
                    returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Integer.TYPE,
                        SQLiteTransactionListener::class.java,
                        Integer.TYPE,
                        CancellationSignal::class.java
                    )
                } catch (e: Throwable) {
                    // A null getThreadSession method passes null through the ?. chain; a lookup
                    // failure is caught and also becomes null.
                    null
                }
            }
            15 -> unit
            16 -> (AppGlobals.clubDetailsScreen.target as Lazy<*>).value as ScreenDependencies
            17 -> {
                // Each preference below is read once here and passed to AppModel as a plain value,
                // so the model gets a snapshot taken at this call.
                val preferences = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val database = ((AppGlobals.database() as Binding).target as Lazy<*>).value as INewNorteVanDb
                val api = (AppGlobals.provideNorteVanApi.target as Lazy<*>).value as NorteVanApi
                val dataRepo = (AppGlobals.provideDataRepo.target as Lazy<*>).value as DataRepo
                val qrCodeUtils =
                    (AppGlobals.provideNorteVanQrCodeUtils.target as Lazy<*>).value as NorteVanQrCodeUtils
                val alarmUtils = (AppGlobals.provideAlarmUtils.target as Lazy<*>).value as AlarmUtils
                val systemUtils = (AppGlobals.provideSystemUtils.target as Lazy<*>).value as SystemUtils
                // The listener comes from invoking a provider function, not from a Lazy binding,
                // so this call may build a new listener.
                val listener = AppGlobals.listenerProvider.invoke() as (Any?) -> Any?
                val sessionToken: String? = preferences.getSessionToken()
                val userLogin: String? = preferences.getUserLogin()
                val deviceId: String? = preferences.getDeviceId()
                val type: NorsaLiaType? = preferences.getNorsaLiaType()
                val favoriteClubIds = preferences.getFavoriteClubIds()
                val userId: Long? = preferences.getUserId()
                val homeClubId: Long? = preferences.getHomeClubId()
                val selectedClubIds = preferences.getSelectedClubIds()
                val units: Units? = preferences.getUnits()
                val notificationsEnabled: Boolean? = preferences.getNotificationsEnabled()
                // The RxJava io scheduler, meant for blocking work, is the last constructor
                // argument.
                val scheduler: Scheduler = Schedulers.io()
                AppModel(
                    database, api, dataRepo, qrCodeUtils, alarmUtils, systemUtils, listener,
                    sessionToken, userLogin, deviceId, type, favoriteClubIds, userId, homeClubId,
                    selectedClubIds, units, notificationsEnabled, scheduler
                )
            }
            18 -> {
                val appEvaluator = (AppGlobals.provideAppEvaluator.target as Lazy<*>).value as AppEvaluator
                // Only the initialization checks of these providers are needed here
                AppGlobals.provideIntegrationAuthorizer
                val browser = (AppGlobals.provideBrowser.target as Lazy<*>).value as (Any?) -> Any?
                AppGlobals.provideDialer
                val dialer = PlatformActions.DIALER
                AppGlobals.provideLocationRequester
                val locationRequester = LocationRequester.INSTANCE
                val navigator = (AppGlobals.provideNavigator.target as Lazy<*>).value as (Any?, Any?, Any?) -> Any?
                val notifier = (AppGlobals.provideNotifier.target as Lazy<*>).value as (Any?) -> Any?
                val alarmSettingsOpener = (AppGlobals.provideAlarmSettingsOpener.target as Lazy<*>).value as () -> Any?
                val appSettingsOpener = (AppGlobals.provideAppSettingsOpener.target as Lazy<*>).value as () -> Any?
                val emailClientOpener = (AppGlobals.provideEmailClientOpener.target as Lazy<*>).value as () -> Any?
                AppGlobals.provideMapOpener
                val mapOpener = MapOpener.INSTANCE
                val reminderManager = AppGlobals.provideReminderManager() as ReminderManager
                AppGlobals.providePermissionsRequester
                val permissionsRequester = PermissionsRequester.INSTANCE
                // A new instance with id 21: each time Environment invokes it, the API throttle is
                // reset through branch 21.
                val throttleReset = v0_2(21)
                val boxNotifier = (AppGlobals.provideBoxNotifier.target as Lazy<*>).value as BoxNotifier
                // The preferences binding is read again for each accessor; the second argument
                // gives each accessor its own index, in the order 7, 8, 9, then 0 through 6,
                // matching the ten accessor positions of Environment.
                val preferences1 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor1 = PreferenceAccessor(preferences1, 7)
                val preferences2 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor2 = PreferenceAccessor(preferences2, 8)
                val preferences3 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor3 = PreferenceAccessor(preferences3, 9)
                val preferences4 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor4 = PreferenceAccessor(preferences4, 0)
                val preferences5 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor5 = PreferenceAccessor(preferences5, 1)
                val preferences6 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor6 = PreferenceAccessor(preferences6, 2)
                val preferences7 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor7 = PreferenceAccessor(preferences7, 3)
                val preferences8 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor8 = PreferenceAccessor(preferences8, 4)
                val preferences9 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor9 = PreferenceAccessor(preferences9, 5)
                val preferences10 = ((AppGlobals.preferences() as Binding).target as Lazy<*>).value as Preferences
                val accessor10 = PreferenceAccessor(preferences10, 6)
                AppGlobals.provideEmailSender
                val emailSender = PlatformActions.EMAIL_SENDER
                val sharer = (AppGlobals.provideSharer.target as Lazy<*>).value as (Any?) -> Any?
                val alertPresenter = (AppGlobals.provideAlertPresenter.target as Lazy<*>).value as AlertPresenter
                val dialogPresenter = (AppGlobals.provideDialogPresenter.target as Lazy<*>).value as (Any?) -> Any?
                val instagramBrowser = (AppGlobals.provideInstagramBrowser.target as Lazy<*>).value as (Any?) -> Any?
                val integrationAuthorizer = IntegrationAuthorizer.INSTANCE
                // Arguments are positional, so their order must match Environment's constructor
                // exactly; swapping two with the same function type would still compile.
                Environment(
                    appEvaluator, integrationAuthorizer, browser, dialer, locationRequester, navigator, notifier,
                    alarmSettingsOpener, appSettingsOpener, emailClientOpener, mapOpener, reminderManager,
                    permissionsRequester, throttleReset, boxNotifier, accessor1, accessor2, accessor3, accessor4,
                    accessor5, accessor6, accessor7, accessor8, accessor9, accessor10, emailSender, sharer,
                    alertPresenter, dialogPresenter, instagramBrowser
                )
            }
            // Reads the shared model through appModel rather than building a new one as branch 17
            // does.
            19 -> AppGlobals.appModel.value as AppModel
            20 -> EmptyAction.INSTANCE
            // Runs resetThrottle on the lazily built API and returns Unit, which lets this id act
            // as a callback with no result.
            21 -> {
                ((AppGlobals.provideNorteVanApi.target as Lazy<*>).value as NorteVanApi).resetThrottle()
                unit
            }
            22 -> AppGlobals.sharedInstance
            23 -> AppGlobals.clockProvider.invoke() as TimeSource
            24 -> {
                // The locale is read on every call. SECONDARY strength ignores case but keeps
                // accents, so "a" and "A" compare equal while "a" and "á" differ.
                val instance = Collator.getInstance(AppGlobals.locale())
                instance.strength = Collator.SECONDARY
                instance
            }
            25 -> Formatter.INSTANCE
            26 -> RandomDelayProvider
            27 -> PlatformActions.DIALER
            28 -> PlatformActions.FALLBACK
            else -> DefaultAction.INSTANCE
        }
    }
}
