/*
 * Starts the app process. In onCreate it picks or creates a database key. If a key already exists
 * it opens the encrypted Room database lazily. Otherwise it copies data from the old unencrypted
 * database into a new encrypted one. It then fills the AppProviders locator, moves legacy default
 * preferences once, and merges permission, location, network, push and lifecycle events into
 * appComponent.eventS. It sends tracking streams to crash-reporter handlers, creates two
 * notification channels and registers the network callback. compositeDisposable holds the
 * long-running subscriptions, and AppProviders.norteVanDb must be assigned before anything reads
 * it.
 */
package com.talsatro.nortevan

import app.output.AppStateHolder
import app.output.DataRepoProvider
import app.view.binding.SourceObservable
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.room.Room
import androidx.room.v0_2
import com.bumptech.glide.p_2
import com.talsatro.nortevan.appmodel.ofLifecycle
import com.talsatro.nortevan.db.DbMigrator
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.talsatro.nortevan.db.encrypted.KeystoreDbKeyProvider
import com.talsatro.nortevan.db.encrypted.NewDB
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import com.talsatro.nortevan.db.unencrypted.DB
import com.talsatro.nortevan.db.unencrypted.MIGRATION_39_40
import com.talsatro.nortevan.db.unencrypted.MIGRATION_40_41
import com.talsatro.nortevan.db.unencrypted.MIGRATION_41_42
import com.talsatro.nortevan.db.unencrypted.MIGRATION_42_43
import com.talsatro.nortevan.db.unencrypted.MIGRATION_43_44
import com.talsatro.nortevan.db.unencrypted.MIGRATION_44_45
import com.talsatro.nortevan.db.unencrypted.MIGRATION_45_46
import com.talsatro.nortevan.db.unencrypted.MIGRATION_46_47
import com.talsatro.nortevan.db.unencrypted.MIGRATION_47_48
import com.talsatro.nortevan.db.unencrypted.MIGRATION_48_49
import com.talsatro.nortevan.db.unencrypted.MIGRATION_49_50
import com.talsatro.nortevan.db.unencrypted.MIGRATION_50_51
import com.talsatro.nortevan.db.unencrypted.MIGRATION_51_52
import com.talsatro.nortevan.db.unencrypted.MIGRATION_52_53
import com.talsatro.nortevan.db.unencrypted.MIGRATION_53_54
import com.talsatro.nortevan.db.unencrypted.MIGRATION_54_55
import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb
import com.talsatro.nortevan.services.NorteVanFirebaseMessagingService
import com.talsatro.nortevan.util.LifecycleCallbackType
import com.nortevan.perfectgymgo2.babelgroup.R
import app.rx.operators.FilterStream
import app.rx.operators.MapStream
import f6.LegacySettingsMigrator
import f6.PreferenceStore
import k0.SubscriptionHelperAdapter
import app.support.RxPlugins
import app.support.SubscriptionHelper
import l6.DatabaseFactory
import ld.CrashReporter
import app.booking2.LazyFactory
import mh.MigrationErrorHandler
import app.booking.state.ApplicationCallbacks
import login.ThrowableHandler
import app.navigation.ForwardingHandler
import app.navigation.LocationPublisher
import app.navigation.PermissionsPublisher
import app.navigation.StreamBindings
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import pg.EventStream
import q4.LocationHelper
import rg.SchedulerProvider
import sg.DisposableBag
import app.clubs.details.MapperAdapter
import app.clubs.details.StaticCallback
import x6.NetworkStatusPublisher
import app.wiring.AppProvider
import app.wiring.AppProviders
import app.wiring.ConstantProvider
import app.wiring.CreateApiFunction
import app.wiring.EventMapper
import app.wiring.InstanceProvider
import app.wiring.PredicateAdapter
import app.wiring.ScreenModels
import app.wiring.SystemActionHandler
import app.wiring.TrackingEventHandler

class NorteVanApplication : Application(), app.wiring.AppComponentOwner {

    /**
     * Nothing is built until the first read of appComponent; after that the same cached value is
     * returned.
     */
    private val componentHolder = lazy(v0_2(17))

    /**
     * Casts on every read, so a holder producing anything other than AppStateHolder fails with
     * ClassCastException at the first access, not at construction.
     */
    override val appComponent: AppStateHolder
        get() {
            return componentHolder.value as AppStateHolder
        }

    /**
     * Holds the subscriptions for the database copy and the installation identifier load, which
     * both start in onCreate.
     */
    val compositeDisposable: DisposableBag = DisposableBag()

    /**
     * Lazy so the loader is only created when onCreate or onTrimMemory first reads it; both cast
     * the value to p_2.
     */
    val glide = lazy(AppProvider(this, 1))

    /**
     * Loads the sqlcipher native library before the SupportOpenHelperFactory can use the key;
     * repeated loads in one process are ignored by the JVM. The file name differs from the
     * unencrypted "perfect-gym-db", so both files can exist side by side during the copy.
     */
    fun openEncryptedDatabase(dbKey: ByteArray): NewDB {
        System.loadLibrary("sqlcipher")
        val dbBuilder = Room.databaseBuilder(this, NewDB::class.java, "encrypted-perfect-gym-db")
        dbBuilder.openHelperFactory(SupportOpenHelperFactory(dbKey))
        // No migrations are registered here, so any schema version change drops all tables of the
        // encrypted database instead of failing.
        dbBuilder.fallbackToDestructiveMigration(true)
        return dbBuilder.build()
    }

    /**
     * Builds one channel with lights, vibration, a sound and a badge, then registers it. Android
     * keeps the settings of an existing channel id, so these values only take effect the first
     * time an id is created.
     */
    fun createChannel(importance: Int, name: String, description: String, channelId: String) {
        val notificationChannel = NotificationChannel(channelId, name, importance)
        notificationChannel.description = description
        // Configure the notification channel.
        notificationChannel.lightColor = getColor(R.color.colorSecondaryAccent)
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(true)
        // Pattern 0, 200, 400, 600, 800 ms: the index times 200, alternating off and on durations.
        notificationChannel.vibrationPattern = LongArray(5) { it * 200L }
        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
        // Chooses one of three default sound URIs at random for each channel created, so the two
        // channels may end up with different sounds.
        listOf(
                RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_RINGTONE,
                RingtoneManager.TYPE_ALARM)
                .map { RingtoneManager.getDefaultUri(it) }
                .random()
                .let { notificationChannel.setSound(it, audioAttributes) }
        notificationChannel.setShowBadge(true)


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * The order matters: the database provider is set before the other providers, the providers
     * before ScreenModels.install, and the event wiring reads appComponent only after all of
     * these.
     */
    override fun onCreate() {
        super.onCreate()
        (glide.value as p_2).setPauseAllRequestsOnTrimMemoryModerate(true)

        if (runCatching { Class.forName("android.support.test.espresso.Espresso") }.exceptionOrNull() == null) {
            // Set only when the Espresso class loads, which is when the class is on the classpath,
            // as under instrumented tests.
            AppProviders.espressoProvider = v0_2(22)
        }

        val keystoreDbKeyProvider = KeystoreDbKeyProvider(this)
        // When a key already exists, only a lazy factory is registered and nothing is opened yet.
        if (keystoreDbKeyProvider.hasKey()) {
            AppProviders.norteVanDb = LazyFactory(5, lazy(DatabaseFactory(3, this, keystoreDbKeyProvider)))
        } else {
            // Runs when there is no key yet; the key is fetched or created before the encrypted
            // database is opened with it.
            val dbKey = keystoreDbKeyProvider.getOrCreateKey()
            // Registered migrations cover schema versions 39 through 55 step by step; an older or
            // unknown version falls back to dropping the old tables, and then the copy starts from
            // an empty source.
            val unencryptedDB = Room.databaseBuilder(this, DB::class.java, "perfect-gym-db")
                    .addMigrations(
                        MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43,
                        MIGRATION_43_44, MIGRATION_44_45, MIGRATION_45_46, MIGRATION_46_47,
                        MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50, MIGRATION_50_51,
                        MIGRATION_51_52, MIGRATION_52_53, MIGRATION_53_54, MIGRATION_54_55
                    )
                    .fallbackToDestructiveMigration(true)
                    .build()
            val unencryptedDbSource = RoomNorteVanDb(unencryptedDB)
            val encryptedDbDestination = NewNorteVanDb(openEncryptedDatabase(dbKey))
            // Source and destination are wrapped in the same database interface types so
            // DbMigrator can copy between them.
            val migration = DbMigrator.migrateData(unencryptedDbSource, encryptedDbDestination)
            compositeDisposable.add(
                SubscriptionHelper.subscribeToCompletion(migration, MigrationErrorHandler.INSTANCE, AppProvider(this, 15))
            )
            // Registers the very instance being filled by the copy, so readers can reach it while
            // the copy subscription is still active.
            AppProviders.norteVanDb = LazyFactory(5, lazy(InstanceProvider(0, encryptedDbDestination)))
        }

        // Forces the lazy holder now; both branches above assign a LazyFactory whose holder is a
        // Lazy, which this cast chain requires.
        val db = ((AppProviders.norteVanDb as LazyFactory).holder as Lazy<*>).value as INewNorteVanDb
        // Built from the already-resolved database and registered below as subscriptionHelper
        // under a different LazyFactory tag (29) than the other entries (5).
        val subscriptionHelperAdapter = SubscriptionHelperAdapter(db, LocationHelper(this), SchedulerProvider.mainThread())

        //region AppProviders
        AppProviders.norteVanDataStore = LazyFactory(5, lazy(AppProvider(this, 0)))
        // Each entry wrapped in lazy(...) is resolved on first use; plain provider objects are
        // assigned directly.
        AppProviders.translator = LazyFactory(5, lazy(AppProvider(this, 4)))
        AppProviders.collator = LazyFactory(5, lazy(v0_2(24)))
        AppProviders.locale = LazyFactory(5, lazy(AppProvider(this, 5)))
        AppProviders.config = ConstantProvider(14)
        AppProviders.timeZoneId = LazyFactory(5, lazy(ConstantProvider(9)))
        AppProviders.delayProvider = AppProvider(this, 12)
        AppProviders.keyValueStore = LazyFactory(5, lazy(ConstantProvider(15)))
        AppProviders.settingsProvider = LazyFactory(5, lazy(AppProvider(this, 13)))
        AppProviders.eventHub = LazyFactory(5, lazy(AppProvider(this, 14)))
        AppProviders.scheduler = v0_2(24)
        AppProviders.computationScheduler = v0_2(25)
        AppProviders.dataRepo = LazyFactory(
            5,
            lazy(
                DataRepoProvider(
                    0, this, NorteVanApplication::class.java, "createDataRepo",
                    "createDataRepo()Lcom/talsatro/nortevan/data/repo/FetchDataRepo;", 0, 13
                )
            )
        )
        AppProviders.clock = v0_2(26)
        AppProviders.uuidGenerator = v0_2(27)
        AppProviders.remoteConfigEngine = LazyFactory(5, lazy(v0_2(28)))
        AppProviders.analyticsManager = LazyFactory(5, lazy(v0_2(29)))
        AppProviders.trackingEvents = ConstantProvider(0)
        AppProviders.remoteAppVersionProvider = LazyFactory(5, lazy(AppProvider(this, 2)))
        AppProviders.deepLinkPublisher = ConstantProvider(1)
        AppProviders.notificationManager = LazyFactory(5, lazy(AppProvider(this, 3)))
        // Uses the same AppProvider arguments as locale above.
        AppProviders.resourcesProvider = AppProvider(this, 5)
        AppProviders.locationEvents = ConstantProvider(2)
        // Shares ConstantProvider(2) with locationEvents, just as permissionEvents and
        // providePermissionsPublisher share ConstantProvider(7).
        AppProviders.provideLocationPublisher = ConstantProvider(2)
        AppProviders.activityPublisher = ConstantProvider(3)
        AppProviders.screenPublisher = ConstantProvider(4)
        AppProviders.dataRepoDelegate = LazyFactory(5, lazy(AppProvider(this, 6)))
        AppProviders.provideNetworkStatusPublisher = ConstantProvider(5)
        AppProviders.imageLoader = LazyFactory(5, lazy(AppProvider(this, 7)))
        AppProviders.apiFactory = LazyFactory(5, lazy(CreateApiFunction))
        AppProviders.sessionStore = LazyFactory(5, lazy(ConstantProvider(6)))
        AppProviders.permissionEvents = ConstantProvider(7)
        AppProviders.providePermissionsPublisher = ConstantProvider(7)
        AppProviders.subscriptionHelper = LazyFactory(29, subscriptionHelperAdapter)
        AppProviders.widgetRepository = LazyFactory(5, lazy(AppProvider(this, 8)))
        AppProviders.torraVioScheduler = LazyFactory(5, lazy(AppProvider(this, 9)))
        AppProviders.featureFlags = LazyFactory(5, lazy(ConstantProvider(9)))
        AppProviders.buildInfo = ConstantProvider(10)
        AppProviders.pushTokenStore = LazyFactory(5, lazy(AppProvider(this, 10)))
        AppProviders.appVersion = ConstantProvider(11)
        AppProviders.languageProvider = ConstantProvider(12)
        // Runs only after every provider above has been assigned.
        ScreenModels.install()
        //endregion

        val store = PreferenceStore(this)
        val migrator = LegacySettingsMigrator(this)

        // The migration flag is stored as JSON in the new settings preferences.
        val migrationState = migrator.migrationState
        // The flag is read as a JSON string; a missing key gives null and counts as not migrated.
        val storedMigrationFlag = migrationState.preferences.value.getString("isMigrated", null)
        // Any decoded value other than true, including null or false, runs the copy again.
        val isMigrated = (if (storedMigrationFlag != null) migrationState.serializer.adapter.fromJson(storedMigrationFlag) else null) as Boolean?
        if (isMigrated != true) {
            // Values are copied from the old store to the migrator before the default preferences
            // are cleared, so the copy still sees the old data.
            migrator.homeValues = store.homeValues
            migrator.units = store.unitSystem
            migrator.distance = store.distance
            migrator.weight = store.weight
            migrator.height = store.height
            migrator.gender = store.gender
            migrator.language = store.language
            migrator.timezone = store.timezone
            migrator.unitsNamed = store.units
            migrator.currency = store.currency
            with(PreferenceManager.getDefaultSharedPreferences(this)) {
                edit { clear() }
                // Clears the default preferences and then deletes their file through the Context
                // method.
                deleteSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this@NorteVanApplication))
            }
            // Written last with apply(), which saves asynchronously; if the process ends before
            // the write lands, the next start repeats the copy.
            migrationState.preferences.value.edit().putString("isMigrated", migrationState.serializer.toJson(true)).apply()
        }

        // Reading the lateinit providers fails fast when the service locator is not set up.
        AppProviders.providePermissionsPublisher
        // Each publisher's events are mapped to the app event type before being merged into
        // appComponent.eventS.
        val permissionsStream = MapStream(PermissionsPublisher.events, MapperAdapter(27, EventMapper(0)), 3)

        AppProviders.provideLocationPublisher
        val locationStream = MapStream(LocationPublisher.events, MapperAdapter(28, EventMapper(1)), 3)

        AppProviders.provideNetworkStatusPublisher
        val networkStream = MapStream(NetworkStatusPublisher.events, MapperAdapter(29, EventMapper(2)), 3)

        // Token refresh events from the messaging service join the merged event sources.
        val newTokenStream = StreamBindings.toEventSource(NorteVanFirebaseMessagingService.tokenEvents)

        // Forward the application-wide sources into the shared event stream.
        StreamBindings.pipeInto(
            EventStream.mergeArray(
                SourceObservable(4, ApplicationCallbacks(24, this)),
                permissionsStream,
                locationStream,
                networkStream,
                newTokenStream,
                NorteVanFirebaseMessagingService.pushEvents
            ),
            appComponent.eventS
        )

        // Shared by every TrackingEventHandler below; the second constructor argument picks which
        // handler case each stream uses.
        val crashReporter = CrashReporter.getInstance()

        // Only events that pass both predicates in turn, EventMapper(3) then EventMapper(4), reach
        // handler case 5.
        val eventS = appComponent.eventS
        StreamBindings.observeWith(
            FilterStream(FilterStream(eventS, PredicateAdapter(0, EventMapper(3)), 0), PredicateAdapter(1, EventMapper(4)), 0),
            TrackingEventHandler(crashReporter, 5)
        )

        // Only RESUME lifecycle events from the shared stream reach handler case 0.
        StreamBindings.observeWith(
            ofLifecycle(appComponent.eventS, LifecycleCallbackType.RESUME),
            TrackingEventHandler(crashReporter, 0)
        )

        // Each use case's tracking stream goes to its own handler case (1, 2, 3, 4) on the shared
        // crash reporter.
        StreamBindings.observeWith(
            appComponent.useCases().exercisesUseCase.trackingEvents,
            TrackingEventHandler(crashReporter, 1)
        )

        StreamBindings.observeWith(
            appComponent.useCases().myClubsUseCase.trackingEvents,
            TrackingEventHandler(crashReporter, 2)
        )

        // Class tracking events are mapped through StaticCallback(28) before reaching the handler.
        StreamBindings.observeWith(
            MapStream(appComponent.useCases().classesUseCase.trackingEvents, MapperAdapter(26, StaticCallback(28)), 3),
            TrackingEventHandler(crashReporter, 3)
        )

        StreamBindings.observeWith(
            appComponent.useCases().screenTrackingEvents,
            TrackingEventHandler(crashReporter, 4)
        )

        // Class reminders get the id "ClassReminders" at high importance, so they can appear as
        // heads-up notifications.
        getString(R.string.android_class_reminder_channel_name)
            .let { name ->
                getString(R.string.android_class_reminder_channel_description)
                    .let { description ->
                        createChannel(
                            NotificationManager.IMPORTANCE_HIGH,
                            name,
                            description,
                            "ClassReminders"
                        )
                    }
            }

        // General pushes use the id "PushNotifications" at default importance.
        getString(R.string.android_push_notifications_channel_name)
            .let { name ->
                getString(R.string.android_push_notifications_channel_description)
                    .let { description ->
                        createChannel(
                            NotificationManager.IMPORTANCE_DEFAULT,
                            name,
                            description,
                            "PushNotifications"
                        )
                    }
            }


        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(
            NetworkStatusPublisher
        )

        // Resolves the same database instance as before and loads the installation identifier.
        // SystemActionHandler(this, 0) and StaticCallback(29) are passed as the two callbacks, and
        // the subscription is kept in compositeDisposable.
        compositeDisposable.add(
            SubscriptionHelper.subscribeToResult(
                (((AppProviders.norteVanDb as LazyFactory).holder as Lazy<*>).value as INewNorteVanDb)
                        .loadDbAppInstallationIdentifier(),
                StaticCallback(29),
                SystemActionHandler(this, 0)
            )
        )
    }


    /**
     * Passes the trim level to the image loader before the framework default runs.
     */
    override fun onTrimMemory(level: Int) {
        (glide.value as p_2).onTrimMemory(level)
        super.onTrimMemory(level)
    }

    /**
     * Kotlin runs the companion's initializers when the application class is loaded, before
     * onCreate.
     */
    companion object {
        /** Read by the merged lambdas (AppProvider, ConstantProvider ...) before each case. */
        @JvmField
        val zeroValue: Int = 0

        /** The build variant the app model and the API client are built for. */
        const val appVariant: String = "release"

        /** How the API client runs: against the configured server. */
        const val runMode: String = "release"


        init {
            // Installs the global Rx error handler at class load, so errors from streams started
            // in onCreate are already routed to ForwardingHandler.
            RxPlugins.errorHandler = ForwardingHandler(10, ThrowableHandler(27))
        }
    }
}
