package com.talsatro.nortevan.db.encrypted

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import com.talsatro.nortevan.data.DbAccountProduct
import com.talsatro.nortevan.data.DbActivityConfiguration
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClasses
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClassesTag
import com.talsatro.nortevan.data.DbClassesType
import com.talsatro.nortevan.data.DbClassesTypeTag
import com.talsatro.nortevan.data.DbClassesTypesRatingSummary
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbClubLimit
import com.talsatro.nortevan.data.DbClubPhoto
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbContact
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.DbEquipment
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbGoal
import com.talsatro.nortevan.data.DbGoalProgress
import com.talsatro.nortevan.data.DbOpeningHours
import com.talsatro.nortevan.data.DbOpeningHoursException
import com.talsatro.nortevan.data.DbPaymentPlan
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DbProduct
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbProductClub
import com.talsatro.nortevan.data.DbProductPaymentPlan
import com.talsatro.nortevan.data.DbProductProductCategory
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.DbReferralsPrize
import com.talsatro.nortevan.data.DbReferralsRule
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.data.DbTimelineActivity
import com.talsatro.nortevan.data.DbTimelineActivityStat
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbTorreRexBooking
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrackingService
import com.talsatro.nortevan.data.DbTrackingServiceActivity
import com.talsatro.nortevan.data.DbTrackingServiceConnection
import com.talsatro.nortevan.data.DbTrainer
import com.talsatro.nortevan.data.DbTrainerClub
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.data.DbUrl
import com.talsatro.nortevan.db.RoomConverters
import com.talsatro.nortevan.db.dao.DbAccountDao
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.nortevan.db.dao.DbAccountProductDao
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.nortevan.db.dao.DbBannerDao
import com.talsatro.nortevan.db.dao.DbClassBookingDao
import com.talsatro.nortevan.db.dao.DbClassesDao
import com.talsatro.nortevan.db.dao.DbClassesParticipantsDao
import com.talsatro.nortevan.db.dao.DbClassesTagDao
import com.talsatro.nortevan.db.dao.DbClassesTypeDao
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao
import com.talsatro.nortevan.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.nortevan.db.dao.DbClassesVisitDao
import com.talsatro.nortevan.db.dao.DbClubDao
import com.talsatro.nortevan.db.dao.DbClubLimitDao
import com.talsatro.nortevan.db.dao.DbClubPhotoDao
import com.talsatro.nortevan.db.dao.DbCompanyDao
import com.talsatro.nortevan.db.dao.DbContactDao
import com.talsatro.nortevan.db.dao.DbContractChargeDao
import com.talsatro.nortevan.db.dao.DbEquipmentDao
import com.talsatro.nortevan.db.dao.DbFamilyMemberDao
import com.talsatro.nortevan.db.dao.DbFavouriteClassesDao
import com.talsatro.nortevan.db.dao.DbFavouriteClubDao
import com.talsatro.nortevan.db.dao.DbFavouriteTrainerDao
import com.talsatro.nortevan.db.dao.DbFavouritesSettingsDao
import com.talsatro.nortevan.db.dao.DbFeatureSettingsDao
import com.talsatro.nortevan.db.dao.DbGoalDao
import com.talsatro.nortevan.db.dao.DbGoalProgressDao
import com.talsatro.nortevan.db.dao.DbOpeningHoursDao
import com.talsatro.nortevan.db.dao.DbOpeningHoursExceptionsDao
import com.talsatro.nortevan.db.dao.DbPaymentPlanDao
import com.talsatro.nortevan.db.dao.DbPendingOrderDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.nortevan.db.dao.DbProductCategoryDao
import com.talsatro.nortevan.db.dao.DbProductClubDao
import com.talsatro.nortevan.db.dao.DbProductDao
import com.talsatro.nortevan.db.dao.DbProductPaymentPlanDao
import com.talsatro.nortevan.db.dao.DbProductProductCategoryDao
import com.talsatro.nortevan.db.dao.DbPushNotificationDao
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.nortevan.db.dao.DbReferralsPrizeDao
import com.talsatro.nortevan.db.dao.DbReferralsRuleDao
import com.talsatro.nortevan.db.dao.DbRemoteAccountContractDao
import com.talsatro.nortevan.db.dao.DbRemoteAccountDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityStatDao
import com.talsatro.nortevan.db.dao.DbTorraVioDao
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao
import com.talsatro.nortevan.db.dao.DbTorreRexBookingDao
import com.talsatro.nortevan.db.dao.DbTorreRexTypeDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceActivityDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceDao
import com.talsatro.nortevan.db.dao.DbTrainerClubDao
import com.talsatro.nortevan.db.dao.DbTrainerDao
import com.talsatro.nortevan.db.dao.DbTrainerSkillDao
import com.talsatro.nortevan.db.dao.DbUrlDao

/** The encrypted database (SQLCipher on a device): every table, and the DAOs that the app reads and writes through. */
@Database(
    entities = [
        DbAccount::class,
        DbAccountNotificationsSettings::class,
        DbAccountPrivacySettings::class,
        DbAccountProduct::class,
        DbActivityConfiguration::class,
        DbAppInstallationIdentifier::class,
        DbBanner::class,
        DbClassBooking::class,
        DbClasses::class,
        DbClassesParticipant::class,
        DbClassesTag::class,
        DbClassesType::class,
        DbClassesTypeTag::class,
        DbClassesTypesRatingSummary::class,
        DbClassesVisit::class,
        DbClub::class,
        DbClubLimit::class,
        DbClubPhoto::class,
        DbCompany::class,
        DbContact::class,
        DbContractCharge::class,
        DbEquipment::class,
        DbFamilyMember::class,
        DbFavouriteClassType::class,
        DbFavouriteClub::class,
        DbFavouriteTrainer::class,
        DbFavouritesSettings::class,
        DbFeatureSetting::class,
        DbGoal::class,
        DbGoalProgress::class,
        DbOpeningHours::class,
        DbOpeningHoursException::class,
        DbPaymentPlan::class,
        DbPendingOrder::class,
        DbPerfectScore::class,
        DbPerfectScoreLevel::class,
        DbPerfectScoreSettings::class,
        DbProduct::class,
        DbProductCategory::class,
        DbProductClub::class,
        DbProductPaymentPlan::class,
        DbProductProductCategory::class,
        DbPushNotification::class,
        DbRateAppPromptSettings::class,
        DbReferralsPrize::class,
        DbReferralsRule::class,
        DbRemoteAccount::class,
        DbRemoteAccountContract::class,
        DbTimelineActivity::class,
        DbTimelineActivityStat::class,
        DbTorraVio::class,
        DbTorraVioDialogSettings::class,
        DbTorreRexBooking::class,
        DbTorreRexType::class,
        DbTrackingService::class,
        DbTrackingServiceActivity::class,
        DbTrackingServiceConnection::class,
        DbTrainer::class,
        DbTrainerClub::class,
        DbTrainerSkill::class,
        DbUrl::class
    ],
    version = 2,
    exportSchema = false,
)
@TypeConverters(RoomConverters::class)
abstract class NewDB : RoomDatabase() {
    abstract fun dbAccountDao(): DbAccountDao
    abstract fun dbAccountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao
    abstract fun dbAccountPrivacySettingsDao(): DbAccountPrivacySettingsDao
    abstract fun dbAccountProductDao(): DbAccountProductDao
    abstract fun dbActivityConfigurationDao(): DbActivityConfigurationDao
    abstract fun dbAppInstallationIdentifierDao(): DbAppInstallationIdentifierDao
    abstract fun dbBannerDao(): DbBannerDao
    abstract fun dbClassBookingDao(): DbClassBookingDao
    abstract fun dbClassesDao(): DbClassesDao
    abstract fun dbClassesParticipantsDao(): DbClassesParticipantsDao
    abstract fun dbClassesTagDao(): DbClassesTagDao
    abstract fun dbClassesTypeDao(): DbClassesTypeDao
    abstract fun dbClassesTypeTagDao(): DbClassesTypeTagDao
    abstract fun dbClassesTypesRatingSummaryDao(): DbClassesTypesRatingSummaryDao
    abstract fun dbClassesVisitDao(): DbClassesVisitDao
    abstract fun dbClubDao(): DbClubDao
    abstract fun dbClubLimitDao(): DbClubLimitDao
    abstract fun dbClubPhotoDao(): DbClubPhotoDao
    abstract fun dbCompanyDao(): DbCompanyDao
    abstract fun dbContactDao(): DbContactDao
    abstract fun dbContractChargeDao(): DbContractChargeDao
    abstract fun dbEquipmentDao(): DbEquipmentDao
    abstract fun dbFamilyMemberDao(): DbFamilyMemberDao
    abstract fun dbFavouriteClassesDao(): DbFavouriteClassesDao
    abstract fun dbFavouriteClubDao(): DbFavouriteClubDao
    abstract fun dbFavouriteTrainerDao(): DbFavouriteTrainerDao
    abstract fun dbFavouritesSettingsDao(): DbFavouritesSettingsDao
    abstract fun dbFeatureSettingsDao(): DbFeatureSettingsDao
    abstract fun dbGoalDao(): DbGoalDao
    abstract fun dbGoalProgressDao(): DbGoalProgressDao
    abstract fun dbOpeningHoursDao(): DbOpeningHoursDao
    abstract fun dbOpeningHoursExceptionsDao(): DbOpeningHoursExceptionsDao
    abstract fun dbPaymentPlanDao(): DbPaymentPlanDao
    abstract fun dbPendingOrderDao(): DbPendingOrderDao
    abstract fun dbPerfectScoreDao(): DbPerfectScoreDao
    abstract fun dbPerfectScoreLevelDao(): DbPerfectScoreLevelDao
    abstract fun dbPerfectScoreSettingsDao(): DbPerfectScoreSettingsDao
    abstract fun dbProductCategoryDao(): DbProductCategoryDao
    abstract fun dbProductClubDao(): DbProductClubDao
    abstract fun dbProductDao(): DbProductDao
    abstract fun dbProductPaymentPlanDao(): DbProductPaymentPlanDao
    abstract fun dbProductProductCategoryDao(): DbProductProductCategoryDao
    abstract fun dbPushNotificationDao(): DbPushNotificationDao
    abstract fun dbRateAppPromptSettingsDao(): DbRateAppPromptSettingsDao
    abstract fun dbReferralsPrizeDao(): DbReferralsPrizeDao
    abstract fun dbReferralsRuleDao(): DbReferralsRuleDao
    abstract fun dbRemoteAccountContractDao(): DbRemoteAccountContractDao
    abstract fun dbRemoteAccountDao(): DbRemoteAccountDao
    abstract fun dbTimelineActivityDao(): DbTimelineActivityDao
    abstract fun dbTimelineActivityStatDao(): DbTimelineActivityStatDao
    abstract fun dbTorraVioDao(): DbTorraVioDao
    abstract fun dbTorraVioSettingsDao(): DbTorraVioSettingsDao
    abstract fun dbTorreRexBookingDao(): DbTorreRexBookingDao
    abstract fun dbTorreRexTypeDao(): DbTorreRexTypeDao
    abstract fun dbTrackingServiceActivityDao(): DbTrackingServiceActivityDao
    abstract fun dbTrackingServiceConnectionDao(): DbTrackingServiceConnectionDao
    abstract fun dbTrackingServiceDao(): DbTrackingServiceDao
    abstract fun dbTrainerClubDao(): DbTrainerClubDao
    abstract fun dbTrainerDao(): DbTrainerDao
    abstract fun dbTrainerSkillDao(): DbTrainerSkillDao
    abstract fun dbUrlDao(): DbUrlDao
}
