package com.talsatro.nortevan.db.encrypted

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.db.DbSchema
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbBannerDao
import com.talsatro.nortevan.db.dao.DbBannerDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTagDao
import com.talsatro.nortevan.db.dao.DbClassesTagDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypeDao
import com.talsatro.nortevan.db.dao.DbClassesTypeDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbCompanyDao
import com.talsatro.nortevan.db.dao.DbCompanyDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbContactDao
import com.talsatro.nortevan.db.dao.DbContactDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbFeatureSettingsDao
import com.talsatro.nortevan.db.dao.DbFeatureSettingsDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao
import com.talsatro.nortevan.db.dao.DbGoalDao_NewDB_Impl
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
    private val _dbAccountNotificationsSettingsDao: Lazy<DbAccountNotificationsSettingsDao> = lazy { DbAccountNotificationsSettingsDao_NewDB_Impl(this) }
    private val _dbAccountPrivacySettingsDao: Lazy<DbAccountPrivacySettingsDao> = lazy { DbAccountPrivacySettingsDao_NewDB_Impl(this) }
    private val _dbActivityConfigurationDao: Lazy<DbActivityConfigurationDao> = lazy { DbActivityConfigurationDao_NewDB_Impl(this) }
    private val _dbAppInstallationIdentifierDao: Lazy<DbAppInstallationIdentifierDao> = lazy { DbAppInstallationIdentifierDao_NewDB_Impl(this) }
    private val _dbBannerDao: Lazy<DbBannerDao> = lazy { DbBannerDao_NewDB_Impl(this) }
    private val _dbClassesTagDao: Lazy<DbClassesTagDao> = lazy { DbClassesTagDao_NewDB_Impl(this) }
    private val _dbClassesTypeDao: Lazy<DbClassesTypeDao> = lazy { DbClassesTypeDao_NewDB_Impl(this) }
    private val _dbClassesTypeTagDao: Lazy<DbClassesTypeTagDao> = lazy { DbClassesTypeTagDao_NewDB_Impl(this) }
    private val _dbClassesTypesRatingSummaryDao: Lazy<DbClassesTypesRatingSummaryDao> = lazy { DbClassesTypesRatingSummaryDao_NewDB_Impl(this) }
    private val _dbCompanyDao: Lazy<DbCompanyDao> = lazy { DbCompanyDao_NewDB_Impl(this) }
    private val _dbContactDao: Lazy<DbContactDao> = lazy { DbContactDao_NewDB_Impl(this) }
    private val _dbFeatureSettingsDao: Lazy<DbFeatureSettingsDao> = lazy { DbFeatureSettingsDao_NewDB_Impl(this) }
    private val _dbGoalDao: Lazy<DbGoalDao> = lazy { DbGoalDao_NewDB_Impl(this) }
    private val _dbPaymentPlanDao: Lazy<DbPaymentPlanDao> = lazy { DbPaymentPlanDao_NewDB_Impl(this) }
    private val _dbPendingOrderDao: Lazy<DbPendingOrderDao> = lazy { DbPendingOrderDao_NewDB_Impl(this) }
    private val _dbPerfectScoreDao: Lazy<DbPerfectScoreDao> = lazy { DbPerfectScoreDao_NewDB_Impl(this) }
    private val _dbPerfectScoreLevelDao: Lazy<DbPerfectScoreLevelDao> = lazy { DbPerfectScoreLevelDao_NewDB_Impl(this) }
    private val _dbPerfectScoreSettingsDao: Lazy<DbPerfectScoreSettingsDao> = lazy { DbPerfectScoreSettingsDao_NewDB_Impl(this) }
    private val _dbProductCategoryDao: Lazy<DbProductCategoryDao> = lazy { DbProductCategoryDao_NewDB_Impl(this) }
    private val _dbProductClubDao: Lazy<DbProductClubDao> = lazy { DbProductClubDao_NewDB_Impl(this) }
    private val _dbProductDao: Lazy<DbProductDao> = lazy { DbProductDao_NewDB_Impl(this) }
    private val _dbProductPaymentPlanDao: Lazy<DbProductPaymentPlanDao> = lazy { DbProductPaymentPlanDao_NewDB_Impl(this) }
    private val _dbProductProductCategoryDao: Lazy<DbProductProductCategoryDao> = lazy { DbProductProductCategoryDao_NewDB_Impl(this) }
    private val _dbPushNotificationDao: Lazy<DbPushNotificationDao> = lazy { DbPushNotificationDao_NewDB_Impl(this) }
    private val _dbRateAppPromptSettingsDao: Lazy<DbRateAppPromptSettingsDao> = lazy { DbRateAppPromptSettingsDao_NewDB_Impl(this) }
    private val _dbReferralsPrizeDao: Lazy<DbReferralsPrizeDao> = lazy { DbReferralsPrizeDao_NewDB_Impl(this) }
    private val _dbReferralsRuleDao: Lazy<DbReferralsRuleDao> = lazy { DbReferralsRuleDao_NewDB_Impl(this) }
    private val _dbRemoteAccountContractDao: Lazy<DbRemoteAccountContractDao> = lazy { DbRemoteAccountContractDao_NewDB_Impl(this) }
    private val _dbRemoteAccountDao: Lazy<DbRemoteAccountDao> = lazy { DbRemoteAccountDao_NewDB_Impl(this) }
    private val _dbTimelineActivityDao: Lazy<DbTimelineActivityDao> = lazy { DbTimelineActivityDao_NewDB_Impl(this) }
    private val _dbTimelineActivityStatDao: Lazy<DbTimelineActivityStatDao> = lazy { DbTimelineActivityStatDao_NewDB_Impl(this) }
    private val _dbTorraVioDao: Lazy<DbTorraVioDao> = lazy { DbTorraVioDao_NewDB_Impl(this) }
    private val _dbTorreRexTypeDao: Lazy<DbTorreRexTypeDao> = lazy { DbTorreRexTypeDao_NewDB_Impl(this) }
    private val _dbTrackingServiceActivityDao: Lazy<DbTrackingServiceActivityDao> = lazy { DbTrackingServiceActivityDao_NewDB_Impl(this) }
    private val _dbTrackingServiceConnectionDao: Lazy<DbTrackingServiceConnectionDao> = lazy { DbTrackingServiceConnectionDao_NewDB_Impl(this) }
    private val _dbTrackingServiceDao: Lazy<DbTrackingServiceDao> = lazy { DbTrackingServiceDao_NewDB_Impl(this) }
    private val _dbTrainerClubDao: Lazy<DbTrainerClubDao> = lazy { DbTrainerClubDao_NewDB_Impl(this) }
    private val _dbTrainerDao: Lazy<DbTrainerDao> = lazy { DbTrainerDao_NewDB_Impl(this) }
    private val _dbTrainerSkillDao: Lazy<DbTrainerSkillDao> = lazy { DbTrainerSkillDao_NewDB_Impl(this) }
    private val _dbUrlDao: Lazy<DbUrlDao> = lazy { DbUrlDao_NewDB_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, DbSchema.IDENTITY_HASH, DbSchema.IDENTITY_HASH) {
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

    override fun dbAccountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao = _dbAccountNotificationsSettingsDao.value

    override fun dbAccountPrivacySettingsDao(): DbAccountPrivacySettingsDao = _dbAccountPrivacySettingsDao.value

    override fun dbActivityConfigurationDao(): DbActivityConfigurationDao = _dbActivityConfigurationDao.value

    override fun dbAppInstallationIdentifierDao(): DbAppInstallationIdentifierDao = _dbAppInstallationIdentifierDao.value

    override fun dbBannerDao(): DbBannerDao = _dbBannerDao.value

    override fun dbClassesTagDao(): DbClassesTagDao = _dbClassesTagDao.value

    override fun dbClassesTypeDao(): DbClassesTypeDao = _dbClassesTypeDao.value

    override fun dbClassesTypeTagDao(): DbClassesTypeTagDao = _dbClassesTypeTagDao.value

    override fun dbClassesTypesRatingSummaryDao(): DbClassesTypesRatingSummaryDao = _dbClassesTypesRatingSummaryDao.value

    override fun dbCompanyDao(): DbCompanyDao = _dbCompanyDao.value

    override fun dbContactDao(): DbContactDao = _dbContactDao.value

    override fun dbFeatureSettingsDao(): DbFeatureSettingsDao = _dbFeatureSettingsDao.value

    override fun dbGoalDao(): DbGoalDao = _dbGoalDao.value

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

    override fun dbTorreRexTypeDao(): DbTorreRexTypeDao = _dbTorreRexTypeDao.value

    override fun dbTrackingServiceActivityDao(): DbTrackingServiceActivityDao = _dbTrackingServiceActivityDao.value

    override fun dbTrackingServiceConnectionDao(): DbTrackingServiceConnectionDao = _dbTrackingServiceConnectionDao.value

    override fun dbTrackingServiceDao(): DbTrackingServiceDao = _dbTrackingServiceDao.value

    override fun dbTrainerClubDao(): DbTrainerClubDao = _dbTrainerClubDao.value

    override fun dbTrainerDao(): DbTrainerDao = _dbTrainerDao.value

    override fun dbTrainerSkillDao(): DbTrainerSkillDao = _dbTrainerSkillDao.value

    override fun dbUrlDao(): DbUrlDao = _dbUrlDao.value
}
