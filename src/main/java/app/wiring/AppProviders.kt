package app.wiring

import android.app.Activity
import android.app.Application
import app.navigation.EventLogger
import app.navigation.StringResolver
import app.output.ReminderManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import io.reactivex.Completable
import io.reactivex.Observable
import wiring.ScreenModel
import java.time.ZoneId
import java.util.Locale

/**
 * The app's service locator. NorteVanApplication.onCreate assigns the providers in the first group;
 * every other member reads one of them, or builds a screen's model on first use.
 *
 * The providers are merged lambdas with an int selector (AppProvider, ConstantProvider, v0_2 and
 * LazyFactory(5, lazy(..)), whose wrapped Lazy LazyFactory exposes under its readers' names).
 * AppGlobals is this same locator under another name.
 */
object AppProviders {

    // region Assigned in NorteVanApplication.onCreate

    /** Set only under Espresso, to v0_2(22) (sharedInstance); v0_2(10) is the Espresso check. No reader. */
    lateinit var espressoProvider: () -> Any?

    /** INewNorteVanDb; readers take `(norteVanDb as LazyFactory).holder` or call norteVanDb(). */
    lateinit var norteVanDb: LazyProvider
    /** ContextLazyHolder (AppProvider 0). */
    lateinit var norteVanDataStore: LazyProvider
    /** ApplicationServices (AppProvider 4); readers only check that it is set. */
    lateinit var translator: LazyProvider
    /** The Collator, v0_2(24): `collator.invoke() as Comparator<Any>`. */
    lateinit var collator: LazyProvider
    /** The user's top Locale (AppProvider 5); read through locale(). */
    lateinit var locale: LazyProvider
    /** TaskDefaults (ConstantProvider 14); `config()` is called only to check that it is set. */
    lateinit var config: () -> Any?
    /** ZoneId (ConstantProvider 9): `(timeZoneId as LazyFactory).zoneId`, `.arg`, `.value`. */
    lateinit var timeZoneId: LazyProvider
    /** AppProvider 12: the application itself, which provideApplication hands out. */
    lateinit var delayProvider: () -> Any?
    /** SettingsIntentAction.appDetailsAction (ConstantProvider default case): opens the app's settings. */
    lateinit var keyValueStore: LazyProvider
    /** NotificationHost (AppProvider 13). */
    lateinit var settingsProvider: LazyProvider
    /** IndexedAction(4, app) (AppProvider 14); read as `eventHub.instance.value`, the notification details hub. */
    lateinit var eventHub: LazyProvider
    /** v0_2(24): a new Collator on each invoke; the comparator members hand this out. */
    lateinit var scheduler: () -> Any?
    /** v0_2(25): Formatter. */
    lateinit var computationScheduler: () -> Any?
    /** FetchDataRepo (DataRepoProvider kind 13). */
    lateinit var dataRepo: LazyProvider
    /** v0_2(26): RandomDelayProvider. */
    lateinit var clock: () -> Any?
    /** v0_2(27): PlatformActions.DIALER. */
    lateinit var uuidGenerator: () -> Any?
    /** v0_2(28): PlatformActions.FALLBACK. */
    lateinit var remoteConfigEngine: LazyProvider
    /** v0_2(29): DefaultAction. */
    lateinit var analyticsManager: LazyProvider
    /** ConstantProvider 0: ActionHandlers.emailSender. */
    lateinit var trackingEvents: () -> Any?
    /** FirebaseAnalytics (AppProvider 2). */
    lateinit var remoteAppVersionProvider: LazyProvider
    /** ConstantProvider 1: AuthUrlOpener, which opens a URL in the browser. */
    lateinit var deepLinkPublisher: () -> Any?
    /** SystemActionHandler(app, 2) (AppProvider 3). */
    lateinit var notificationManager: LazyProvider
    /** AppProvider 5: the user's top Locale, read again on each invoke. */
    lateinit var resourcesProvider: () -> Any?
    /** ConstantProvider 2: NavigationHub. */
    lateinit var locationEvents: () -> Any?
    lateinit var provideLocationPublisher: () -> Any?
    /** ConstantProvider 3: LocationMapOpener.logHandler. */
    lateinit var activityPublisher: () -> Any?
    /** ConstantProvider 4: LocationMapOpener.mapOpener. */
    lateinit var screenPublisher: () -> Any?
    /** IndexedCallback(2, app) (AppProvider 6). */
    lateinit var dataRepoDelegate: LazyProvider
    /** ConstantProvider 5: SharedDefaults. */
    lateinit var provideNetworkStatusPublisher: () -> Any?
    /** FunctionDispatcher(13, app) (AppProvider 7). */
    lateinit var imageLoader: LazyProvider
    /** NorteVanApi (CreateApiFunction); provideNorteVanApi hands this out. */
    lateinit var apiFactory: LazyProvider
    /** SingletonHolder (ConstantProvider 6). */
    lateinit var sessionStore: LazyProvider
    /** ConstantProvider 7: NavigationActions. */
    lateinit var permissionEvents: () -> Any?
    lateinit var providePermissionsPublisher: () -> Any?
    /** LazyFactory(29, SubscriptionHelperAdapter): kind 29 is LazyFactory's `arg as StateHolder` case. */
    lateinit var subscriptionHelper: LazyProvider
    /** SystemActionHandler(app, 1) (AppProvider 8). */
    lateinit var widgetRepository: LazyProvider
    /** InstallTimeTracker (AppProvider 9). */
    lateinit var torraVioScheduler: LazyProvider
    /** ZoneId.systemDefault() (ConstantProvider 9). */
    lateinit var featureFlags: LazyProvider
    /** ConstantProvider 10: StringResolver.primary. */
    lateinit var buildInfo: () -> Any?
    /** The user-agent header (AppProvider 10). */
    lateinit var pushTokenStore: LazyProvider
    /** ConstantProvider 11: StringResolver.secondary. */
    lateinit var appVersion: () -> Any?
    /** ConstantProvider 12: MapRequestTimestampsCache. */
    lateinit var languageProvider: () -> Any?

    // endregion

    // region Application, initialisation checks

    /** The application: `.application`, `.context`, `.instance`, or called. */
    val provideApplication = ApplicationRef { delayProvider() }

    /** Fails fast when onCreate has not set the locator up yet; callers ignore the result. */
    fun ensureInitialized() {
        check(::delayProvider.isInitialized) { "AppProviders is read before NorteVanApplication.onCreate" }
    }

    fun ensureReady() = ensureInitialized()
    fun checkInitialized() = ensureInitialized()
    fun initialize() = ensureInitialized()
    fun init() = ensureInitialized()
    fun prepare() = ensureInitialized()
    fun prepareStrings() = ensureInitialized()
    fun initStrings() = ensureInitialized()
    fun prepareResources() = ensureInitialized()
    fun prepareStringResources() = ensureInitialized()
    fun prepareTranslations() = ensureInitialized()
    fun prepareTranslator() = ensureInitialized()
    fun translations() = ensureInitialized()
    @JvmName("checkTranslator")
    fun getTranslator() = ensureInitialized()
    fun localization() = ensureInitialized()
    fun onDisabled() = ensureInitialized()
    @JvmName("configValue")
    fun getConfig(): Any? = config()
    @JvmName("delayProviderValue")
    fun getDelayProvider(): Any? = delayProvider()

    /** Read bare, only to check that the translator is set. */
    val provideTranslator: LazyProvider get() = translator
    val provideConfig: () -> Any? get() = config

    // endregion

    // region Values built from the providers

    fun norteVanDb(): INewNorteVanDb = norteVanDb.invoke() as INewNorteVanDb

    /** The database as a LazyFactory(5, ..), read as `(database() as Binding).target`. */
    fun database(): Any = norteVanDb

    fun locale(): Locale = locale.invoke() as Locale
    fun provideLocale(): Locale = locale()
    fun Locale(): Locale = locale()

    /** The un-cached Locale provider (AppProvider 5), read as `(localeProvider() as ValueProvider).invoke()`. */
    fun localeProvider(): () -> Any? = resourcesProvider

    fun provideZoneId(): ZoneId = timeZoneId.invoke() as ZoneId

    /** Read as `.zoneId.value` and `(zoneSettings() as ZoneSettings).zoneId`. */
    fun zoneSettings(): LazyRef<ZoneId> = LazyRef(lazy { provideZoneId() })
    fun timeSettings(): ZoneRef = ZoneRef(provideZoneId())
    fun timeProvider(): Any = zoneSettings()

    /** Each returns the v0_2(24) provider; readers cast it and invoke it for a Collator. */
    fun comparatorProvider(): () -> Any? = scheduler
    fun getCollatorProvider(): () -> Any? = scheduler
    fun memberComparator(): () -> Any? = scheduler
    @Suppress("UNCHECKED_CAST")
    fun Collator(): Comparator<Any?> = scheduler.invoke() as Comparator<Any?>

    fun stringResolver(): StringResolver = buildInfo.invoke() as StringResolver

    fun provideFirebaseAnalytics(): FirebaseAnalytics = remoteAppVersionProvider.invoke() as FirebaseAnalytics

    /** The app state (NorteVanApplication.appComponent), whose eventS takes AppEvents. */
    fun provideAppStore(): app.output.AppStateHolder = (provideApplication.application as AppComponentOwner).appComponent
    fun appStateProvider(): app.output.AppStateHolder = provideAppStore()
    /** The same app state, read as `appModelProvider() as AppModel`. */
    fun appModelProvider(): Any = provideAppStore()
    val appModel: Lazy<Any> = lazy { provideAppStore() }

    fun refreshRemoteConfig() {
        remoteConfigEngine.invoke()
    }

    /** The NorteVanApi, read as `.lazyInstance` and `.target`. */
    val provideNorteVanApi: LazyProvider get() = apiFactory
    val provideDataRepo: LazyProvider get() = dataRepo

    /** Opens a URL (AuthUrlOpener), read as `(provideBrowser.openUrl as Lazy<*>).value as (String) -> Any?`. */
    val provideBrowser = LazyRef(lazy { deepLinkPublisher.invoke() })

    @Suppress("UNCHECKED_CAST")
    val provideUserAgentHeader = LazyRef(lazy { pushTokenStore.invoke() as String })

    /** Read bare, only to check that they are set. */
    val provideTimeProvider: LazyProvider get() = timeZoneId
    val provideRequestsTimestampsCache: () -> Any? get() = languageProvider
    val provideDialer: () -> Any? get() = uuidGenerator
    val provideEmailSender: () -> Any? get() = trackingEvents
    val provideMapOpener: () -> Any? get() = screenPublisher
    /** Opens the app's settings (SettingsIntentAction.appDetailsAction). */
    val provideAppSettingsOpener: LazyProvider get() = keyValueStore
    /** Opens the exact-alarm settings (SettingsIntentAction.REQUEST_EXACT_ALARM, ConstantProvider 8). */
    val provideAlarmSettingsOpener: LazyProvider = LazyValue(lazy { app.navigation.SettingsIntentAction.REQUEST_EXACT_ALARM })

    // endregion

    // region Read, with nothing that says what they hold: set by nobody yet

    var eventLogger: (Activity) -> EventLogger = { activity -> EventLogger(activity, FirebaseAnalytics.getInstance(activity)) }
    fun eventLoggerProvider(activity: Activity): EventLogger = eventLogger(activity)
    fun eventLoggerFactory(activity: Activity): EventLogger = eventLogger(activity)
    fun provideEventLogger(activity: Activity): EventLogger = eventLogger(activity)
    fun getClassTypeFilterEventMapper(activity: Activity): EventLogger = eventLogger(activity)

    lateinit var reminderManager: ReminderManager
    fun provideReminderManager(): ReminderManager = reminderManager

    var provideAppUpdateProvider: () -> AppUpdateProvider = { app.home.PlayAppUpdateProvider }
    var isFirstLaunch: Boolean = false
    lateinit var provideDialogPresenter: LazyRef<(Any?) -> Any?>

    // Read by v0_2's AppModel (17) and Environment (18) cases, each as `.target as Lazy<*>`.
    lateinit var preferences: () -> Any
    lateinit var getDependencies: () -> Any
    lateinit var listenerProvider: () -> Any?
    lateinit var clockProvider: () -> Any?
    lateinit var sharedInstance: Any
    lateinit var provideAppEvaluator: LazyProvider
    lateinit var provideNorteVanQrCodeUtils: LazyProvider
    lateinit var provideAlarmUtils: LazyProvider
    lateinit var provideSystemUtils: LazyProvider
    lateinit var provideNavigator: LazyProvider
    lateinit var provideNotifier: LazyProvider
    lateinit var provideEmailClientOpener: LazyProvider
    lateinit var provideBoxNotifier: LazyProvider
    lateinit var provideSharer: LazyProvider
    lateinit var provideAlertPresenter: LazyProvider
    lateinit var provideInstagramBrowser: LazyProvider
    lateinit var editProfileScreen: LazyProvider
    lateinit var checkInScanScreen: LazyProvider
    lateinit var clubDetailsScreen: LazyProvider
    lateinit var provideIntegrationAuthorizer: Any
    lateinit var provideLocationRequester: Any
    lateinit var providePermissionsRequester: Any

    // endregion

    // region Screen models, read as `.model`, `.lazyValue` ...: ScreenModels.install() sets them from the
    // screens' model functions

    lateinit var eventModule: ScreenRef<EventHub>
    lateinit var emailEventHub: LazyRef<EventHub>
    lateinit var passwordEventHub: LazyRef<EventHub>
    lateinit var noPasswordEventHub: LazyRef<EventHub>
    lateinit var resetPasswordEventHub: LazyRef<EventHub>
    lateinit var resetPasswordSuccessEventHub: LazyRef<EventHub>
    lateinit var membershipEventHub: LazyRef<EventHub>
    lateinit var findMembershipCompaniesEventHub: LazyRef<EventHub>
    lateinit var findMembershipConfirmEmailEventHub: LazyRef<EventHub>
    lateinit var home: ScreenRef<EventHub>
    lateinit var eventHubProvider: ScreenRef<EventHub>
    lateinit var classes: LazyRef<EventHub>
    lateinit var filterEventHubHolder: LazyRef<EventHub>
    lateinit var participantsEventHubHolder: LazyRef<EventHub>
    lateinit var rateClassPresenterFactory: () -> EventHub
    lateinit var clubsPresenterProvider: LazyRef<EventHub>
    lateinit var clubDetailsPresenterProvider: LazyRef<EventHub>
    lateinit var openingHoursPresenterProvider: LazyRef<EventHub>
    lateinit var norsaLiaHub: LazyRef<EventHub>
    lateinit var checkInClubSelection: LazyRef<ScreenModel>
    lateinit var checkInGenerateQrCode: LazyRef<ScreenModel>
    lateinit var checkInScanQrCode: LazyRef<ScreenModel>
    lateinit var bookedTrainings: LazyRef<EventHub>
    lateinit var ptTrainers: LazyRef<EventHub>
    lateinit var ptTrainersFilter: LazyRef<EventHub>
    lateinit var trainer: LazyRef<EventHub>
    lateinit var trainerDetails: ScreenRef<EventHub>
    lateinit var contracts: LazyRef<EventHub>
    lateinit var filterClub: LazyRef<EventHub>
    lateinit var referrals: LazyRef<EventHub>
    lateinit var referralPrizeDetails: LazyRef<EventHub>
    lateinit var perfectScoreProvider: LazyRef<EventHub>
    lateinit var goalModule: LazyRef<EventHub>
    lateinit var goalWizardProvider: LazyRef<EventHub>
    lateinit var integrationsProvider: LazyRef<EventHub>
    lateinit var integrationDetailsProvider: LazyRef<EventHub>
    lateinit var settings: LazyRef<EventHub>
    lateinit var notificationsSettings: LazyRef<EventHub>
    lateinit var privacySettings: LazyRef<EventHub>
    lateinit var changePassword: LazyRef<EventHub>
    lateinit var notificationsHistory: ScreenRef<EventHub>

    // Screens whose model function is not among the sources yet: set by nobody.
    lateinit var findMembershipEmail: ScreenRef<EventHub>
    lateinit var registration: LazyRef<EventHub>
    lateinit var bookPersonalTrainings: LazyRef<EventHub>
    lateinit var classesOfType: LazyRef<Any?>
    lateinit var eventHubHolder: LazyRef<EventHub>
    lateinit var mapHub: LazyRef<EventHub>
    lateinit var memberCardProvider: LazyRef<EventHub>
    lateinit var productsModule: LazyRef<EventHub>
    lateinit var torraVio: LazyRef<EventHub>
    lateinit var signupPresenterFactory: () -> EventHub

    // endregion
}

/** The application, under the names its readers use; called, it returns the application too. */
class ApplicationRef(private val source: () -> Any?) : () -> Application {
    val application: Application get() = source() as Application
    val context: Application get() = application
    val instance: Application get() = application
    override fun invoke(): Application = application
}

/** A Lazy, under each field name its readers use for it. */
class LazyRef<out T>(source: Lazy<T>) : Lazy<T> by source {
    val model: Lazy<T> = source
    val lazyModel: Lazy<T> = source
    val lazyValue: Lazy<T> = source
    val lazyStore: Lazy<T> = source
    val lazy: Lazy<T> = source
    val instance: Lazy<T> = source
    val presenter: Lazy<T> = source
    val presenterLazy: Lazy<T> = source
    val controller: Lazy<T> = source
    val application: Lazy<T> = source
    val target: Lazy<T> = source
    val openUrl: Lazy<T> = source
    val header: Lazy<T> = source
    val zoneId: Lazy<T> = source
}

/** A screen's model, built on first read, under the field names its screens use. */
class ScreenRef<out T>(source: Lazy<T>) {
    val model: T by source
    val eventHub: T by source
}

/** The app's time zone, read as `timeSettings().zoneId`. */
class ZoneRef(val zoneId: ZoneId)

/** Play in-app updates as HomeActivity uses them. */
interface AppUpdateProvider {
    fun availableUpdates(activity: Activity): Observable<AppUpdateInfo>
    fun startUpdate(activity: Activity, info: AppUpdateInfo): Completable
}
