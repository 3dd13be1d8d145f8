package com.talsatro.nortevan.db.unencrypted

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.db.DbSchema
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbBannerDao
import com.talsatro.nortevan.db.dao.DbBannerDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypeDao
import com.talsatro.nortevan.db.dao.DbClassesTypeDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbContactDao
import com.talsatro.nortevan.db.dao.DbContactDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao
import com.talsatro.nortevan.db.dao.DbGoalDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPendingOrderDao
import com.talsatro.nortevan.db.dao.DbPendingOrderDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbProductCategoryDao
import com.talsatro.nortevan.db.dao.DbProductCategoryDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbProductClubDao
import com.talsatro.nortevan.db.dao.DbProductClubDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbProductDao
import com.talsatro.nortevan.db.dao.DbProductDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbProductPaymentPlanDao
import com.talsatro.nortevan.db.dao.DbProductPaymentPlanDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbProductProductCategoryDao
import com.talsatro.nortevan.db.dao.DbProductProductCategoryDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPushNotificationDao
import com.talsatro.nortevan.db.dao.DbPushNotificationDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbReferralsPrizeDao
import com.talsatro.nortevan.db.dao.DbReferralsPrizeDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbReferralsRuleDao
import com.talsatro.nortevan.db.dao.DbReferralsRuleDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbRemoteAccountContractDao
import com.talsatro.nortevan.db.dao.DbRemoteAccountContractDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbRemoteAccountDao
import com.talsatro.nortevan.db.dao.DbRemoteAccountDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTimelineActivityDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTimelineActivityStatDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityStatDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioDao
import com.talsatro.nortevan.db.dao.DbTorraVioDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTrackingServiceActivityDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceActivityDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceConnectionDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTrackingServiceDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTrainerClubDao
import com.talsatro.nortevan.db.dao.DbTrainerClubDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTrainerDao
import com.talsatro.nortevan.db.dao.DbTrainerDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbUrlDao
import com.talsatro.nortevan.db.dao.DbUrlDao_DB_Impl
import kotlin.reflect.KClass

/** Room's implementation of [DB], in the style Room generates: the schema is DbSchema's. */
class DB_Impl : DB() {
    private val _dbAccountPrivacySettingsDao: Lazy<DbAccountPrivacySettingsDao> = lazy { DbAccountPrivacySettingsDao_DB_Impl(this) }
    private val _dbAppInstallationIdentifierDao: Lazy<DbAppInstallationIdentifierDao> = lazy { DbAppInstallationIdentifierDao_DB_Impl(this) }
    private val _dbBannerDao: Lazy<DbBannerDao> = lazy { DbBannerDao_DB_Impl(this) }
    private val _dbClassesTypeDao: Lazy<DbClassesTypeDao> = lazy { DbClassesTypeDao_DB_Impl(this) }
    private val _dbClassesTypeTagDao: Lazy<DbClassesTypeTagDao> = lazy { DbClassesTypeTagDao_DB_Impl(this) }
    private val _dbClassesTypesRatingSummaryDao: Lazy<DbClassesTypesRatingSummaryDao> = lazy { DbClassesTypesRatingSummaryDao_DB_Impl(this) }
    private val _dbContactDao: Lazy<DbContactDao> = lazy { DbContactDao_DB_Impl(this) }
    private val _dbGoalDao: Lazy<DbGoalDao> = lazy { DbGoalDao_DB_Impl(this) }
    private val _dbPendingOrderDao: Lazy<DbPendingOrderDao> = lazy { DbPendingOrderDao_DB_Impl(this) }
    private val _dbPerfectScoreDao: Lazy<DbPerfectScoreDao> = lazy { DbPerfectScoreDao_DB_Impl(this) }
    private val _dbPerfectScoreLevelDao: Lazy<DbPerfectScoreLevelDao> = lazy { DbPerfectScoreLevelDao_DB_Impl(this) }
    private val _dbPerfectScoreSettingsDao: Lazy<DbPerfectScoreSettingsDao> = lazy { DbPerfectScoreSettingsDao_DB_Impl(this) }
    private val _dbProductCategoryDao: Lazy<DbProductCategoryDao> = lazy { DbProductCategoryDao_DB_Impl(this) }
    private val _dbProductClubDao: Lazy<DbProductClubDao> = lazy { DbProductClubDao_DB_Impl(this) }
    private val _dbProductDao: Lazy<DbProductDao> = lazy { DbProductDao_DB_Impl(this) }
    private val _dbProductPaymentPlanDao: Lazy<DbProductPaymentPlanDao> = lazy { DbProductPaymentPlanDao_DB_Impl(this) }
    private val _dbProductProductCategoryDao: Lazy<DbProductProductCategoryDao> = lazy { DbProductProductCategoryDao_DB_Impl(this) }
    private val _dbPushNotificationDao: Lazy<DbPushNotificationDao> = lazy { DbPushNotificationDao_DB_Impl(this) }
    private val _dbRateAppPromptSettingsDao: Lazy<DbRateAppPromptSettingsDao> = lazy { DbRateAppPromptSettingsDao_DB_Impl(this) }
    private val _dbReferralsPrizeDao: Lazy<DbReferralsPrizeDao> = lazy { DbReferralsPrizeDao_DB_Impl(this) }
    private val _dbReferralsRuleDao: Lazy<DbReferralsRuleDao> = lazy { DbReferralsRuleDao_DB_Impl(this) }
    private val _dbRemoteAccountContractDao: Lazy<DbRemoteAccountContractDao> = lazy { DbRemoteAccountContractDao_DB_Impl(this) }
    private val _dbRemoteAccountDao: Lazy<DbRemoteAccountDao> = lazy { DbRemoteAccountDao_DB_Impl(this) }
    private val _dbTimelineActivityDao: Lazy<DbTimelineActivityDao> = lazy { DbTimelineActivityDao_DB_Impl(this) }
    private val _dbTimelineActivityStatDao: Lazy<DbTimelineActivityStatDao> = lazy { DbTimelineActivityStatDao_DB_Impl(this) }
    private val _dbTorraVioDao: Lazy<DbTorraVioDao> = lazy { DbTorraVioDao_DB_Impl(this) }
    private val _dbTrackingServiceActivityDao: Lazy<DbTrackingServiceActivityDao> = lazy { DbTrackingServiceActivityDao_DB_Impl(this) }
    private val _dbTrackingServiceConnectionDao: Lazy<DbTrackingServiceConnectionDao> = lazy { DbTrackingServiceConnectionDao_DB_Impl(this) }
    private val _dbTrackingServiceDao: Lazy<DbTrackingServiceDao> = lazy { DbTrackingServiceDao_DB_Impl(this) }
    private val _dbTrainerClubDao: Lazy<DbTrainerClubDao> = lazy { DbTrainerClubDao_DB_Impl(this) }
    private val _dbTrainerDao: Lazy<DbTrainerDao> = lazy { DbTrainerDao_DB_Impl(this) }
    private val _dbUrlDao: Lazy<DbUrlDao> = lazy { DbUrlDao_DB_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(55, DbSchema.IDENTITY_HASH, DbSchema.IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) = DbSchema.createAllTables(connection)

            override fun dropAllTables(connection: SQLiteConnection) = DbSchema.dropAllTables(connection)

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                DbSchema.validate(connection)
        }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *DbSchema.tableNames)

    override fun clearAllTables() = performClear(false, *DbSchema.tableNames)

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    override fun dbAccountPrivacySettingsDao(): DbAccountPrivacySettingsDao = _dbAccountPrivacySettingsDao.value

    override fun dbAppInstallationIdentifierDao(): DbAppInstallationIdentifierDao = _dbAppInstallationIdentifierDao.value

    override fun dbBannerDao(): DbBannerDao = _dbBannerDao.value

    override fun dbClassesTypeDao(): DbClassesTypeDao = _dbClassesTypeDao.value

    override fun dbClassesTypeTagDao(): DbClassesTypeTagDao = _dbClassesTypeTagDao.value

    override fun dbClassesTypesRatingSummaryDao(): DbClassesTypesRatingSummaryDao = _dbClassesTypesRatingSummaryDao.value

    override fun dbContactDao(): DbContactDao = _dbContactDao.value

    override fun dbGoalDao(): DbGoalDao = _dbGoalDao.value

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

    override fun dbTrackingServiceActivityDao(): DbTrackingServiceActivityDao = _dbTrackingServiceActivityDao.value

    override fun dbTrackingServiceConnectionDao(): DbTrackingServiceConnectionDao = _dbTrackingServiceConnectionDao.value

    override fun dbTrackingServiceDao(): DbTrackingServiceDao = _dbTrackingServiceDao.value

    override fun dbTrainerClubDao(): DbTrainerClubDao = _dbTrainerClubDao.value

    override fun dbTrainerDao(): DbTrainerDao = _dbTrainerDao.value

    override fun dbUrlDao(): DbUrlDao = _dbUrlDao.value
}
