/*
 * Backs the NewDB abstract database with Room's runtime hooks. It hands Room the schema version,
 * identity hash, table creation, dropping and validation, all taken from DbSchema, and builds the
 * invalidation tracker over DbSchema.tableNames. Each of the 61 DAOs is held in a Kotlin lazy that
 * is built on first request with this database as its argument, and the matching override returns
 * that one instance on every later call. Room drives the open delegate while opening the file, and
 * the tracker it attaches on each open is what lets the DAOs' reactive queries, which
 * NewNorteVanDb turns into Flowables, re-emit after writes. No type converters, auto-migration
 * specs or auto-migrations are declared.
 */
package com.talsatro.nortevan.db.encrypted

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.db.DbSchema
import com.talsatro.nortevan.db.dao.DbAccountDao
import com.talsatro.nortevan.db.dao.DbAccountDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAccountProductDao
import com.talsatro.nortevan.db.dao.DbAccountProductDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbBannerDao
import com.talsatro.nortevan.db.dao.DbBannerDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassBookingDao
import com.talsatro.nortevan.db.dao.DbClassBookingDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesDao
import com.talsatro.nortevan.db.dao.DbClassesDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesParticipantsDao
import com.talsatro.nortevan.db.dao.DbClassesParticipantsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTagDao
import com.talsatro.nortevan.db.dao.DbClassesTagDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypeDao
import com.talsatro.nortevan.db.dao.DbClassesTypeDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesVisitDao
import com.talsatro.nortevan.db.dao.DbClassesVisitDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClubDao
import com.talsatro.nortevan.db.dao.DbClubDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClubLimitDao
import com.talsatro.nortevan.db.dao.DbClubLimitDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClubPhotoDao
import com.talsatro.nortevan.db.dao.DbClubPhotoDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbCompanyDao
import com.talsatro.nortevan.db.dao.DbCompanyDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbContactDao
import com.talsatro.nortevan.db.dao.DbContactDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbContractChargeDao
import com.talsatro.nortevan.db.dao.DbContractChargeDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbEquipmentDao
import com.talsatro.nortevan.db.dao.DbEquipmentDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFamilyMemberDao
import com.talsatro.nortevan.db.dao.DbFamilyMemberDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFavouriteClassesDao
import com.talsatro.nortevan.db.dao.DbFavouriteClassesDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFavouriteClubDao
import com.talsatro.nortevan.db.dao.DbFavouriteClubDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFavouriteTrainerDao
import com.talsatro.nortevan.db.dao.DbFavouriteTrainerDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFavouritesSettingsDao
import com.talsatro.nortevan.db.dao.DbFavouritesSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFeatureSettingsDao
import com.talsatro.nortevan.db.dao.DbFeatureSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao
import com.talsatro.nortevan.db.dao.DbGoalDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbGoalProgressDao
import com.talsatro.nortevan.db.dao.DbGoalProgressDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbOpeningHoursDao
import com.talsatro.nortevan.db.dao.DbOpeningHoursDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbOpeningHoursExceptionsDao
import com.talsatro.nortevan.db.dao.DbOpeningHoursExceptionsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPaymentPlanDao
import com.talsatro.nortevan.db.dao.DbPaymentPlanDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPendingOrderDao
import com.talsatro.nortevan.db.dao.DbPendingOrderDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbProductCategoryDao
import com.talsatro.nortevan.db.dao.DbProductCategoryDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbProductClubDao
import com.talsatro.nortevan.db.dao.DbProductClubDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbProductDao
import com.talsatro.nortevan.db.dao.DbProductDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbProductPaymentPlanDao
import com.talsatro.nortevan.db.dao.DbProductPaymentPlanDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbProductProductCategoryDao
import com.talsatro.nortevan.db.dao.DbProductProductCategoryDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPushNotificationDao
import com.talsatro.nortevan.db.dao.DbPushNotificationDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbReferralsPrizeDao
import com.talsatro.nortevan.db.dao.DbReferralsPrizeDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbReferralsRuleDao
import com.talsatro.nortevan.db.dao.DbReferralsRuleDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbRemoteAccountContractDao
import com.talsatro.nortevan.db.dao.DbRemoteAccountContractDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbRemoteAccountDao
import com.talsatro.nortevan.db.dao.DbRemoteAccountDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTimelineActivityDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTimelineActivityStatDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityStatDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioDao
import com.talsatro.nortevan.db.dao.DbTorraVioDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTorreRexBookingDao
import com.talsatro.nortevan.db.dao.DbTorreRexBookingDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTorreRexTypeDao
import com.talsatro.nortevan.db.dao.DbTorreRexTypeDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTrackingServiceActivityDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceActivityDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceConnectionDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTrackingServiceDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTrainerClubDao
import com.talsatro.nortevan.db.dao.DbTrainerClubDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTrainerDao
import com.talsatro.nortevan.db.dao.DbTrainerDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTrainerSkillDao
import com.talsatro.nortevan.db.dao.DbTrainerSkillDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbUrlDao
import com.talsatro.nortevan.db.dao.DbUrlDao_NewDB_Impl
import kotlin.reflect.KClass

/** Room's implementation of [NewDB], in the style Room generates: the schema is DbSchema's. */
class NewDB_Impl : NewDB() {
    /**
     * Kotlin's lazy uses its default synchronized mode, so two threads asking for this DAO at once
     * still share one DbAccountDao_NewDB_Impl; the same holds for every field below. Nothing is
     * constructed until the accessor is first called, so a DAO that is never asked for is never
     * built.
     */
    private val _dbAccountDao: Lazy<DbAccountDao> = lazy { DbAccountDao_NewDB_Impl(this) }
    private val _dbAccountNotificationsSettingsDao: Lazy<DbAccountNotificationsSettingsDao> = lazy { DbAccountNotificationsSettingsDao_NewDB_Impl(this) }
    private val _dbAccountPrivacySettingsDao: Lazy<DbAccountPrivacySettingsDao> = lazy { DbAccountPrivacySettingsDao_NewDB_Impl(this) }
    /**
     * Besides clear and clearDeleted, NewNorteVanDb calls clearOutdated on this DAO, the only one
     * trimmed by a time threshold, and clearMembershipData empties it too.
     */
    private val _dbAccountProductDao: Lazy<DbAccountProductDao> = lazy { DbAccountProductDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb converts this DAO's configuration queries with toObservable before combining
     * them with the tracking services, so they reach it as a different reactive type from the
     * other DAOs' streams.
     */
    private val _dbActivityConfigurationDao: Lazy<DbActivityConfigurationDao> = lazy { DbActivityConfigurationDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb.loadDbAppInstallationIdentifier reads this DAO's first row and inserts a
     * random UUID when the table is empty; none of the clear methods there touch this table, so
     * the identifier survives clearUserData.
     */
    private val _dbAppInstallationIdentifierDao: Lazy<DbAppInstallationIdentifierDao> = lazy { DbAppInstallationIdentifierDao_NewDB_Impl(this) }
    private val _dbBannerDao: Lazy<DbBannerDao> = lazy { DbBannerDao_NewDB_Impl(this) }
    private val _dbClassBookingDao: Lazy<DbClassBookingDao> = lazy { DbClassBookingDao_NewDB_Impl(this) }
    private val _dbClassesDao: Lazy<DbClassesDao> = lazy { DbClassesDao_NewDB_Impl(this) }
    private val _dbClassesParticipantsDao: Lazy<DbClassesParticipantsDao> = lazy { DbClassesParticipantsDao_NewDB_Impl(this) }
    private val _dbClassesTagDao: Lazy<DbClassesTagDao> = lazy { DbClassesTagDao_NewDB_Impl(this) }
    private val _dbClassesTypeDao: Lazy<DbClassesTypeDao> = lazy { DbClassesTypeDao_NewDB_Impl(this) }
    private val _dbClassesTypeTagDao: Lazy<DbClassesTypeTagDao> = lazy { DbClassesTypeTagDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb only ever calls this DAO's clear, from clearUserData; clearAllDeletedData
     * leaves it out, and no stream reads it there.
     */
    private val _dbClassesTypesRatingSummaryDao: Lazy<DbClassesTypesRatingSummaryDao> = lazy { DbClassesTypesRatingSummaryDao_NewDB_Impl(this) }
    private val _dbClassesVisitDao: Lazy<DbClassesVisitDao> = lazy { DbClassesVisitDao_NewDB_Impl(this) }
    private val _dbClubDao: Lazy<DbClubDao> = lazy { DbClubDao_NewDB_Impl(this) }
    private val _dbClubLimitDao: Lazy<DbClubLimitDao> = lazy { DbClubLimitDao_NewDB_Impl(this) }
    private val _dbClubPhotoDao: Lazy<DbClubPhotoDao> = lazy { DbClubPhotoDao_NewDB_Impl(this) }
    private val _dbCompanyDao: Lazy<DbCompanyDao> = lazy { DbCompanyDao_NewDB_Impl(this) }
    private val _dbContactDao: Lazy<DbContactDao> = lazy { DbContactDao_NewDB_Impl(this) }
    private val _dbContractChargeDao: Lazy<DbContractChargeDao> = lazy { DbContractChargeDao_NewDB_Impl(this) }
    private val _dbEquipmentDao: Lazy<DbEquipmentDao> = lazy { DbEquipmentDao_NewDB_Impl(this) }
    private val _dbFamilyMemberDao: Lazy<DbFamilyMemberDao> = lazy { DbFamilyMemberDao_NewDB_Impl(this) }
    private val _dbFavouriteClassesDao: Lazy<DbFavouriteClassesDao> = lazy { DbFavouriteClassesDao_NewDB_Impl(this) }
    private val _dbFavouriteClubDao: Lazy<DbFavouriteClubDao> = lazy { DbFavouriteClubDao_NewDB_Impl(this) }
    private val _dbFavouriteTrainerDao: Lazy<DbFavouriteTrainerDao> = lazy { DbFavouriteTrainerDao_NewDB_Impl(this) }
    /**
     * saveDbFavouritesSettings clears and inserts through this DAO inside one transaction, and
     * favouritesSettingsS substitutes a default row while its table is empty.
     */
    private val _dbFavouritesSettingsDao: Lazy<DbFavouritesSettingsDao> = lazy { DbFavouritesSettingsDao_NewDB_Impl(this) }
    private val _dbFeatureSettingsDao: Lazy<DbFeatureSettingsDao> = lazy { DbFeatureSettingsDao_NewDB_Impl(this) }
    private val _dbGoalDao: Lazy<DbGoalDao> = lazy { DbGoalDao_NewDB_Impl(this) }
    private val _dbGoalProgressDao: Lazy<DbGoalProgressDao> = lazy { DbGoalProgressDao_NewDB_Impl(this) }
    private val _dbOpeningHoursDao: Lazy<DbOpeningHoursDao> = lazy { DbOpeningHoursDao_NewDB_Impl(this) }
    private val _dbOpeningHoursExceptionsDao: Lazy<DbOpeningHoursExceptionsDao> = lazy { DbOpeningHoursExceptionsDao_NewDB_Impl(this) }
    private val _dbPaymentPlanDao: Lazy<DbPaymentPlanDao> = lazy { DbPaymentPlanDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb runs this DAO's clear, delete and insertAll on the io scheduler outside any
     * transaction; clearUserData removes its rows while clearMembershipData keeps them.
     */
    private val _dbPendingOrderDao: Lazy<DbPendingOrderDao> = lazy { DbPendingOrderDao_NewDB_Impl(this) }
    private val _dbPerfectScoreDao: Lazy<DbPerfectScoreDao> = lazy { DbPerfectScoreDao_NewDB_Impl(this) }
    private val _dbPerfectScoreLevelDao: Lazy<DbPerfectScoreLevelDao> = lazy { DbPerfectScoreLevelDao_NewDB_Impl(this) }
    private val _dbPerfectScoreSettingsDao: Lazy<DbPerfectScoreSettingsDao> = lazy { DbPerfectScoreSettingsDao_NewDB_Impl(this) }
    private val _dbProductCategoryDao: Lazy<DbProductCategoryDao> = lazy { DbProductCategoryDao_NewDB_Impl(this) }
    private val _dbProductClubDao: Lazy<DbProductClubDao> = lazy { DbProductClubDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb casts the result of loadAvailableProductsWithCategories on this DAO to an
     * Observable of AvailableProduct lists without a runtime check.
     */
    private val _dbProductDao: Lazy<DbProductDao> = lazy { DbProductDao_NewDB_Impl(this) }
    private val _dbProductPaymentPlanDao: Lazy<DbProductPaymentPlanDao> = lazy { DbProductPaymentPlanDao_NewDB_Impl(this) }
    private val _dbProductProductCategoryDao: Lazy<DbProductProductCategoryDao> = lazy { DbProductProductCategoryDao_NewDB_Impl(this) }
    private val _dbPushNotificationDao: Lazy<DbPushNotificationDao> = lazy { DbPushNotificationDao_NewDB_Impl(this) }
    /**
     * No clear method in NewNorteVanDb empties this DAO's table, so its settings persist through
     * clearUserData, clearMembershipData and clearAllDeletedData.
     */
    private val _dbRateAppPromptSettingsDao: Lazy<DbRateAppPromptSettingsDao> = lazy { DbRateAppPromptSettingsDao_NewDB_Impl(this) }
    private val _dbReferralsPrizeDao: Lazy<DbReferralsPrizeDao> = lazy { DbReferralsPrizeDao_NewDB_Impl(this) }
    /**
     * Only the first rule this DAO's stream returns is used; referralsDetailsS emits nothing while
     * that stream is empty.
     */
    private val _dbReferralsRuleDao: Lazy<DbReferralsRuleDao> = lazy { DbReferralsRuleDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb calls loadByStatuses on this DAO with four fixed status names and returns its
     * Flowable without the LATEST wrapper the other streams get.
     */
    private val _dbRemoteAccountContractDao: Lazy<DbRemoteAccountContractDao> = lazy { DbRemoteAccountContractDao_NewDB_Impl(this) }
    private val _dbRemoteAccountDao: Lazy<DbRemoteAccountDao> = lazy { DbRemoteAccountDao_NewDB_Impl(this) }
    private val _dbTimelineActivityDao: Lazy<DbTimelineActivityDao> = lazy { DbTimelineActivityDao_NewDB_Impl(this) }
    private val _dbTimelineActivityStatDao: Lazy<DbTimelineActivityStatDao> = lazy { DbTimelineActivityStatDao_NewDB_Impl(this) }
    /**
     * NewNorteVanDb exposes this DAO's loadAll as a Maybe, a one-shot read rather than a stream
     * like the other DAOs'.
     */
    private val _dbTorraVioDao: Lazy<DbTorraVioDao> = lazy { DbTorraVioDao_NewDB_Impl(this) }
    private val _dbTorraVioSettingsDao: Lazy<DbTorraVioSettingsDao> = lazy { DbTorraVioSettingsDao_NewDB_Impl(this) }
    private val _dbTorreRexBookingDao: Lazy<DbTorreRexBookingDao> = lazy { DbTorreRexBookingDao_NewDB_Impl(this) }
    private val _dbTorreRexTypeDao: Lazy<DbTorreRexTypeDao> = lazy { DbTorreRexTypeDao_NewDB_Impl(this) }
    private val _dbTrackingServiceActivityDao: Lazy<DbTrackingServiceActivityDao> = lazy { DbTrackingServiceActivityDao_NewDB_Impl(this) }
    private val _dbTrackingServiceConnectionDao: Lazy<DbTrackingServiceConnectionDao> = lazy { DbTrackingServiceConnectionDao_NewDB_Impl(this) }
    /**
     * trackingServicesS on this DAO feeds both the single-service and the all-services
     * combinations in NewNorteVanDb, each paired with the activity configurations.
     */
    private val _dbTrackingServiceDao: Lazy<DbTrackingServiceDao> = lazy { DbTrackingServiceDao_NewDB_Impl(this) }
    private val _dbTrainerClubDao: Lazy<DbTrainerClubDao> = lazy { DbTrainerClubDao_NewDB_Impl(this) }
    private val _dbTrainerDao: Lazy<DbTrainerDao> = lazy { DbTrainerDao_NewDB_Impl(this) }
    private val _dbTrainerSkillDao: Lazy<DbTrainerSkillDao> = lazy { DbTrainerSkillDao_NewDB_Impl(this) }
    /**
     * clubDetailsS turns the urls this DAO reads for a club into ClubUrl values of media type and
     * url.
     */
    private val _dbUrlDao: Lazy<DbUrlDao> = lazy { DbUrlDao_NewDB_Impl(this) }

    /**
     * Room calls this while setting the database up. The 2 is the schema version stored in the
     * file, and DbSchema.IDENTITY_HASH is passed both as the identity hash and as the legacy hash.
     * Room compares these with the hash kept in the file, so a file built from a different schema
     * is not opened as this one. Raising the version means an older file needs a migration to
     * reach it.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(2, DbSchema.IDENTITY_HASH, DbSchema.IDENTITY_HASH) {
            // Runs only for a file that has no tables yet, or after Room drops them in a
            // destructive fallback. Every CREATE comes from DbSchema, so a table added there is
            // created here with no change to this class.
            override fun createAllTables(connection: SQLiteConnection) = DbSchema.createAllTables(connection)

            // Used when Room falls back to a destructive migration; the tables removed are
            // whichever ones DbSchema.dropAllTables names.
            override fun dropAllTables(connection: SQLiteConnection) = DbSchema.dropAllTables(connection)

            // Nothing is seeded when the file is first created, so every table starts empty and
            // readers such as favouritesSettingsS and loadDbAppInstallationIdentifier must cope
            // with no rows.
            override fun onCreate(connection: SQLiteConnection) {}

            // Runs on every open, not just the first. It attaches Room's invalidation tracker to
            // the new connection, and the tracker is what tells the reactive DAO queries that a
            // table changed; without it those streams would stay on their first result.
            override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

            // No work is needed before or after a migration, so both hooks are empty and each
            // migration's own steps do all the work.
            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            // After a migration Room checks the resulting tables with this. DbSchema.validate
            // decides, and an invalid result makes Room fail the open rather than use a mismatched
            // schema.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                DbSchema.validate(connection)
        }

    /**
     * The first empty map says no table has a shadow table, and the second says no views are
     * tracked. Only the names in DbSchema.tableNames are watched, so a table missing from that
     * list would not wake any query that reads it.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *DbSchema.tableNames)

    /**
     * Unlike NewNorteVanDb's clear methods, which pick tables DAO by DAO, this deletes rows from
     * every table DbSchema.tableNames lists. The false is Room's flag that the schema declares no
     * foreign keys, so no foreign-key handling is wrapped around the deletes.
     */
    override fun clearAllTables() = performClear(false, *DbSchema.tableNames)

    /**
     * An empty map means no DAO asks for a type converter instance to be supplied through the
     * database builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    /**
     * No auto-migration specs are required and createAutoMigrations returns none, so an older file
     * can reach version 2 only through migrations given to the builder, if any.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    /**
     * Each accessor below returns the lazily built instance, so repeated calls give the same DAO,
     * and the first call on any thread constructs it.
     */
    override fun dbAccountDao(): DbAccountDao = _dbAccountDao.value

    override fun dbAccountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao = _dbAccountNotificationsSettingsDao.value

    override fun dbAccountPrivacySettingsDao(): DbAccountPrivacySettingsDao = _dbAccountPrivacySettingsDao.value

    override fun dbAccountProductDao(): DbAccountProductDao = _dbAccountProductDao.value

    override fun dbActivityConfigurationDao(): DbActivityConfigurationDao = _dbActivityConfigurationDao.value

    override fun dbAppInstallationIdentifierDao(): DbAppInstallationIdentifierDao = _dbAppInstallationIdentifierDao.value

    override fun dbBannerDao(): DbBannerDao = _dbBannerDao.value

    override fun dbClassBookingDao(): DbClassBookingDao = _dbClassBookingDao.value

    override fun dbClassesDao(): DbClassesDao = _dbClassesDao.value

    override fun dbClassesParticipantsDao(): DbClassesParticipantsDao = _dbClassesParticipantsDao.value

    override fun dbClassesTagDao(): DbClassesTagDao = _dbClassesTagDao.value

    override fun dbClassesTypeDao(): DbClassesTypeDao = _dbClassesTypeDao.value

    override fun dbClassesTypeTagDao(): DbClassesTypeTagDao = _dbClassesTypeTagDao.value

    override fun dbClassesTypesRatingSummaryDao(): DbClassesTypesRatingSummaryDao = _dbClassesTypesRatingSummaryDao.value

    override fun dbClassesVisitDao(): DbClassesVisitDao = _dbClassesVisitDao.value

    override fun dbClubDao(): DbClubDao = _dbClubDao.value

    override fun dbClubLimitDao(): DbClubLimitDao = _dbClubLimitDao.value

    override fun dbClubPhotoDao(): DbClubPhotoDao = _dbClubPhotoDao.value

    override fun dbCompanyDao(): DbCompanyDao = _dbCompanyDao.value

    override fun dbContactDao(): DbContactDao = _dbContactDao.value

    override fun dbContractChargeDao(): DbContractChargeDao = _dbContractChargeDao.value

    override fun dbEquipmentDao(): DbEquipmentDao = _dbEquipmentDao.value

    override fun dbFamilyMemberDao(): DbFamilyMemberDao = _dbFamilyMemberDao.value

    override fun dbFavouriteClassesDao(): DbFavouriteClassesDao = _dbFavouriteClassesDao.value

    override fun dbFavouriteClubDao(): DbFavouriteClubDao = _dbFavouriteClubDao.value

    override fun dbFavouriteTrainerDao(): DbFavouriteTrainerDao = _dbFavouriteTrainerDao.value

    override fun dbFavouritesSettingsDao(): DbFavouritesSettingsDao = _dbFavouritesSettingsDao.value

    override fun dbFeatureSettingsDao(): DbFeatureSettingsDao = _dbFeatureSettingsDao.value

    override fun dbGoalDao(): DbGoalDao = _dbGoalDao.value

    override fun dbGoalProgressDao(): DbGoalProgressDao = _dbGoalProgressDao.value

    override fun dbOpeningHoursDao(): DbOpeningHoursDao = _dbOpeningHoursDao.value

    override fun dbOpeningHoursExceptionsDao(): DbOpeningHoursExceptionsDao = _dbOpeningHoursExceptionsDao.value

    override fun dbPaymentPlanDao(): DbPaymentPlanDao = _dbPaymentPlanDao.value

    override fun dbPendingOrderDao(): DbPendingOrderDao = _dbPendingOrderDao.value

    override fun dbPerfectScoreDao(): DbPerfectScoreDao = _dbPerfectScoreDao.value

    override fun dbPerfectScoreLevelDao(): DbPerfectScoreLevelDao = _dbPerfectScoreLevelDao.value

    override fun dbPerfectScoreSettingsDao(): DbPerfectScoreSettingsDao = _dbPerfectScoreSettingsDao.value

    override fun dbProductCategoryDao(): DbProductCategoryDao = _dbProductCategoryDao.value

    override fun dbProductClubDao(): DbProductClubDao = _dbProductClubDao.value

    override fun dbProductDao(): DbProductDao = _dbProductDao.value

    override fun dbProductPaymentPlanDao(): DbProductPaymentPlanDao = _dbProductPaymentPlanDao.value

    override fun dbProductProductCategoryDao(): DbProductProductCategoryDao = _dbProductProductCategoryDao.value

    override fun dbPushNotificationDao(): DbPushNotificationDao = _dbPushNotificationDao.value

    override fun dbRateAppPromptSettingsDao(): DbRateAppPromptSettingsDao = _dbRateAppPromptSettingsDao.value

    override fun dbReferralsPrizeDao(): DbReferralsPrizeDao = _dbReferralsPrizeDao.value

    override fun dbReferralsRuleDao(): DbReferralsRuleDao = _dbReferralsRuleDao.value

    override fun dbRemoteAccountContractDao(): DbRemoteAccountContractDao = _dbRemoteAccountContractDao.value

    override fun dbRemoteAccountDao(): DbRemoteAccountDao = _dbRemoteAccountDao.value

    override fun dbTimelineActivityDao(): DbTimelineActivityDao = _dbTimelineActivityDao.value

    override fun dbTimelineActivityStatDao(): DbTimelineActivityStatDao = _dbTimelineActivityStatDao.value

    override fun dbTorraVioDao(): DbTorraVioDao = _dbTorraVioDao.value

    override fun dbTorraVioSettingsDao(): DbTorraVioSettingsDao = _dbTorraVioSettingsDao.value

    override fun dbTorreRexBookingDao(): DbTorreRexBookingDao = _dbTorreRexBookingDao.value

    override fun dbTorreRexTypeDao(): DbTorreRexTypeDao = _dbTorreRexTypeDao.value

    override fun dbTrackingServiceActivityDao(): DbTrackingServiceActivityDao = _dbTrackingServiceActivityDao.value

    override fun dbTrackingServiceConnectionDao(): DbTrackingServiceConnectionDao = _dbTrackingServiceConnectionDao.value

    override fun dbTrackingServiceDao(): DbTrackingServiceDao = _dbTrackingServiceDao.value

    override fun dbTrainerClubDao(): DbTrainerClubDao = _dbTrainerClubDao.value

    override fun dbTrainerDao(): DbTrainerDao = _dbTrainerDao.value

    override fun dbTrainerSkillDao(): DbTrainerSkillDao = _dbTrainerSkillDao.value

    override fun dbUrlDao(): DbUrlDao = _dbUrlDao.value
}
