/*
 * Implements INewNorteVanDb on top of NewDB. It turns the DAOs' reactive queries into Flowables
 * that keep only the newest emission when a reader falls behind, joins several queries with
 * combineLatest into the models the app reads, and wraps writes in Completables that do nothing
 * until subscribed. Bulk clears run every DAO call inside one Room transaction through
 * inTransaction, so a failing call rolls the whole clear back. Some writes pin themselves to the
 * io scheduler, while the others run on whatever thread subscribes. Joined streams wait until
 * every source has emitted once, then recompute the whole result whenever any source changes.
 */
package com.talsatro.nortevan.db.encrypted

import com.talsatro.nortevan.data.DbTorraVio

import io.reactivex.Maybe

import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.ClassesStart
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.ClubUrl
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClassesTag
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbClubLimit
import com.talsatro.nortevan.data.DbClubPhoto
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbContact
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbGoalProgress
import com.talsatro.nortevan.data.DbGoalWithProgresses
import com.talsatro.nortevan.data.DbOpeningHours
import com.talsatro.nortevan.data.DbOpeningHoursException
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.DbReferralsPrize
import com.talsatro.nortevan.data.DbReferralsRule
import com.talsatro.nortevan.data.DbTimelineActivityStat
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.data.DbUrl
import com.talsatro.nortevan.data.Equipment
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Goal
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.data.ProductPaymentPlan
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.TimelineActivityDetails
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.Trainer
import com.talsatro.nortevan.data.ViewClassTag
import di.appComponent
import io.reactivex.Completable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.time.Instant
import java.time.LocalDate

/** [INewNorteVanDb] over the encrypted Room database [db]. */
class NewNorteVanDb(val db: NewDB) : INewNorteVanDb {

    /**
     * Closes db itself; every stream and write in this class goes through it, so none of them
     * should be subscribed after this call.
     */
    override fun close() = db.close()

    /** Runs [block] in one write transaction of [db], when the Completable is subscribed. */
    private fun inTransaction(block: () -> Unit): Completable =
        Completable.fromAction { db.runInTransaction(Runnable { block() }) }

    /**
     * Returns at once and deletes nothing until subscribed. With no scheduler given, the
     * transaction runs on the subscribing thread. If any clear throws, runInTransaction rolls back
     * every earlier clear and the Completable ends with that error.
     */
    override fun clearUserData(): Completable = inTransaction {
        // Every DAO's clear but the rate-the-app prompt settings' (they count from the app's install,
        // not from a member); DbAppInstallationIdentifier has no clear and stays too.
            db.dbAccountDao().clear()
            db.dbAccountNotificationsSettingsDao().clear()
            db.dbAccountPrivacySettingsDao().clear()
            db.dbAccountProductDao().clear()
            db.dbActivityConfigurationDao().clear()
            db.dbBannerDao().clear()
            db.dbClassBookingDao().clear()
            db.dbClassesDao().clear()
            db.dbClassesParticipantsDao().clear()
            db.dbClassesTagDao().clear()
            db.dbClassesTypeDao().clear()
            db.dbClassesTypeTagDao().clear()
            db.dbClassesTypesRatingSummaryDao().clear()
            db.dbClassesVisitDao().clear()
            db.dbClubDao().clear()
            db.dbClubLimitDao().clear()
            db.dbClubPhotoDao().clear()
            db.dbCompanyDao().clear()
            db.dbContactDao().clear()
            db.dbContractChargeDao().clear()
            db.dbEquipmentDao().clear()
            db.dbFamilyMemberDao().clear()
            db.dbFavouriteClassesDao().clear()
            db.dbFavouriteClubDao().clear()
            db.dbFavouriteTrainerDao().clear()
            db.dbFavouritesSettingsDao().clear()
            db.dbFeatureSettingsDao().clear()
            db.dbGoalDao().clear()
            db.dbGoalProgressDao().clear()
            db.dbOpeningHoursDao().clear()
            db.dbOpeningHoursExceptionsDao().clear()
            db.dbPaymentPlanDao().clear()
            db.dbPendingOrderDao().clear()
            db.dbPerfectScoreDao().clear()
            db.dbPerfectScoreLevelDao().clear()
            db.dbPerfectScoreSettingsDao().clear()
            db.dbProductCategoryDao().clear()
            db.dbProductClubDao().clear()
            db.dbProductDao().clear()
            db.dbProductPaymentPlanDao().clear()
            db.dbProductProductCategoryDao().clear()
            db.dbPushNotificationDao().clear()
            db.dbReferralsPrizeDao().clear()
            db.dbReferralsRuleDao().clear()
            db.dbRemoteAccountContractDao().clear()
            db.dbRemoteAccountDao().clear()
            db.dbTimelineActivityDao().clear()
            db.dbTimelineActivityStatDao().clear()
            db.dbTorraVioDao().clear()
            db.dbTorraVioSettingsDao().clear()
            db.dbTorreRexBookingDao().clear()
            db.dbTorreRexTypeDao().clear()
            db.dbTrackingServiceActivityDao().clear()
            db.dbTrackingServiceConnectionDao().clear()
            db.dbTrackingServiceDao().clear()
            db.dbTrainerClubDao().clear()
            db.dbTrainerDao().clear()
            db.dbTrainerSkillDao().clear()
            db.dbUrlDao().clear()
    }

    /**
     * Everything cleared here is also cleared by clearUserData. The account, company, club,
     * classes, trainer, goal, timeline, tracking and pending-order tables are kept.
     */
    override fun clearMembershipData(): Completable = inTransaction {
        // The tables the membership fetch (MembershipDataFetcher) writes.
            db.dbAccountProductDao().clear()
            db.dbBannerDao().clear()
            db.dbClassBookingDao().clear()
            db.dbClassesParticipantsDao().clear()
            db.dbClassesVisitDao().clear()
            db.dbContractChargeDao().clear()
            db.dbFavouriteClassesDao().clear()
            db.dbFavouriteClubDao().clear()
            db.dbFavouriteTrainerDao().clear()
            db.dbFeatureSettingsDao().clear()
            db.dbPaymentPlanDao().clear()
            db.dbPerfectScoreLevelDao().clear()
            db.dbPerfectScoreDao().clear()
            db.dbTorreRexBookingDao().clear()
            db.dbProductProductCategoryDao().clear()
            db.dbProductDao().clear()
            db.dbProductCategoryDao().clear()
            db.dbProductClubDao().clear()
            db.dbProductPaymentPlanDao().clear()
            db.dbPushNotificationDao().clear()
            db.dbReferralsPrizeDao().clear()
            db.dbReferralsRuleDao().clear()
            db.dbRemoteAccountContractDao().clear()
    }

    /**
     * Calls clearDeleted on 45 of the 61 DAOs in one transaction. It leaves out the rating
     * summaries, visits, contract charges, family members, favourites and their settings, feature
     * settings, pending orders, perfect scores and their settings, rate-app prompt settings,
     * TorraVio rows and settings, and the installation identifier.
     */
    override fun clearAllDeletedData(): Completable = inTransaction {
            db.dbAccountDao().clearDeleted()
            db.dbAccountNotificationsSettingsDao().clearDeleted()
            db.dbAccountPrivacySettingsDao().clearDeleted()
            db.dbAccountProductDao().clearDeleted()
            db.dbActivityConfigurationDao().clearDeleted()
            db.dbBannerDao().clearDeleted()
            db.dbClassBookingDao().clearDeleted()
            db.dbClassesDao().clearDeleted()
            db.dbClassesParticipantsDao().clearDeleted()
            db.dbClassesTagDao().clearDeleted()
            db.dbClassesTypeDao().clearDeleted()
            db.dbClassesTypeTagDao().clearDeleted()
            db.dbClubDao().clearDeleted()
            db.dbClubLimitDao().clearDeleted()
            db.dbClubPhotoDao().clearDeleted()
            db.dbCompanyDao().clearDeleted()
            db.dbContactDao().clearDeleted()
            db.dbEquipmentDao().clearDeleted()
            db.dbGoalDao().clearDeleted()
            db.dbGoalProgressDao().clearDeleted()
            db.dbOpeningHoursDao().clearDeleted()
            db.dbOpeningHoursExceptionsDao().clearDeleted()
            db.dbPaymentPlanDao().clearDeleted()
            db.dbPerfectScoreLevelDao().clearDeleted()
            db.dbProductCategoryDao().clearDeleted()
            db.dbProductClubDao().clearDeleted()
            db.dbProductDao().clearDeleted()
            db.dbProductPaymentPlanDao().clearDeleted()
            db.dbProductProductCategoryDao().clearDeleted()
            db.dbPushNotificationDao().clearDeleted()
            db.dbReferralsPrizeDao().clearDeleted()
            db.dbReferralsRuleDao().clearDeleted()
            db.dbRemoteAccountContractDao().clearDeleted()
            db.dbRemoteAccountDao().clearDeleted()
            db.dbTimelineActivityDao().clearDeleted()
            db.dbTimelineActivityStatDao().clearDeleted()
            db.dbTorreRexBookingDao().clearDeleted()
            db.dbTorreRexTypeDao().clearDeleted()
            db.dbTrackingServiceActivityDao().clearDeleted()
            db.dbTrackingServiceConnectionDao().clearDeleted()
            db.dbTrackingServiceDao().clearDeleted()
            db.dbTrainerClubDao().clearDeleted()
            db.dbTrainerDao().clearDeleted()
            db.dbTrainerSkillDao().clearDeleted()
            db.dbUrlDao().clearDeleted()
    }

    /**
     * Only the account products are trimmed, in a transaction of their own; threshold is passed as
     * given, so the caller picks the cut-off instant.
     */
    override fun clearOutdatedEntities(threshold: Instant): Completable = inTransaction {
        db.dbAccountProductDao().clearOutdated(threshold)
    }

    // The payment streams ask for these writes on the thread of the member's tap or return (the main thread).
    override fun clearDbPendingOrders(): Completable =
        Completable.fromAction { db.dbPendingOrderDao().clear() }.subscribeOn(Schedulers.io())

    /**
     * Removes the pending order keyed by paymentId; dbPendingOrdersS and pendingOrdersS re-emit
     * without it once Room sees the write.
     */
    override fun deletePendingOrder(paymentId: String): Completable =
        Completable.fromAction { db.dbPendingOrderDao().delete(paymentId) }.subscribeOn(Schedulers.io())

    /**
     * The whole list is handed to a single insertAll call; how a payment id that is already stored
     * is treated is up to that DAO method.
     */
    override fun saveDbPendingOrders(pendingOrders: List<DbPendingOrder>): Completable =
        Completable.fromAction { db.dbPendingOrderDao().insertAll(pendingOrders) }.subscribeOn(Schedulers.io())

    /**
     * Unlike the pending-order writes there is no subscribeOn here, so the insert runs on the
     * subscribing thread. Room rejects that when it is the main thread, unless the database was
     * built to allow main-thread queries.
     */
    override fun saveDbTorraVioSettings(settings: DbTorraVioDialogSettings): Completable =
        Completable.fromAction { db.dbTorraVioSettingsDao().insert(settings) }

    /**
     * Same threading as saveDbTorraVioSettings. These rows outlive every clear in this class,
     * since none of them calls this DAO's clear.
     */
    override fun saveRateAppPromptSettings(settings: DbRateAppPromptSettings): Completable =
        Completable.fromAction { db.dbRateAppPromptSettingsDao().insert(settings) }

    /**
     * Runs on the subscribing thread; perfectScoreSettingsS re-emits after the insert.
     */
    override fun saveDbPerfectScoreSettings(settings: DbPerfectScoreSettings): Completable =
        Completable.fromAction { db.dbPerfectScoreSettingsDao().insert(settings) }

    /**
     * Runs on the subscribing thread. Both read-marking calls change rows that pushNotificationS
     * and pushNotificationsS watch, so those streams re-emit.
     */
    override fun markNotificationAsRead(id: Long): Completable =
        Completable.fromAction { db.dbPushNotificationDao().markAsRead(id) }

    override fun markAllNotificationsAsRead(): Completable =
        Completable.fromAction { db.dbPushNotificationDao().markAllAsRead() }

    /**
     * stream keeps the Observable's items, but once they become a Flowable it drops all but the
     * latest while the reader has not requested more.
     */
    override fun accountNotificationSettingsS(): Flowable<List<DbAccountNotificationsSettings>> =
        stream(db.dbAccountNotificationsSettingsDao().accountNotificationSettingsS())

    /**
     * Passed through without stream, so the DAO's own Flowable and its backpressure handling reach
     * the caller.
     */
    override fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>> =
        db.dbAppInstallationIdentifierDao().appInstallationIdentifierS()

    /**
     * Get-or-create: an empty table gets a fresh random UUID row, which is inserted and returned,
     * and later calls return the first stored row, so the identifier stays fixed once written. The
     * work runs on the io scheduler.
     */
    override fun loadDbAppInstallationIdentifier(): Single<DbAppInstallationIdentifier> =
        Single.fromCallable {
            // No transaction around it: the read runs on Room's query thread, which would wait
            // forever for the connection a transaction of this thread holds.
            val dao = db.dbAppInstallationIdentifierDao()
            // blockingGet waits on this io thread for the DAO's load, and firstOrNull turns an
            // empty result into the insert below.
            dao.loadAppInstallationIdentifier().blockingGet().firstOrNull()
                ?: DbAppInstallationIdentifier(UUID.randomUUID().toString()).also { dao.insert(it) }
        }.subscribeOn(Schedulers.io())

    /**
     * The DAO's result is cast to Observable<List<AvailableProduct>>. Generics are erased, so the
     * cast is not checked at runtime, and a list of another element type would only fail where an
     * element is read as AvailableProduct.
     */
    @Suppress("UNCHECKED_CAST")
    override fun availableProductsInClubS(clubId: Long): Flowable<List<AvailableProduct>> =
        stream(db.dbProductDao().loadAvailableProductsWithCategories(clubId) as Observable<List<AvailableProduct>>)

    override fun bannersS(companyId: Long): Flowable<List<DbBanner>> =
        stream(db.dbBannerDao().loadBanner(companyId))

    /**
     * now is fixed when the stream is built, so the query keeps comparing against that instant
     * however long the stream lives; a later time needs a new call.
     */
    override fun boughtProductsS(now: Instant): Flowable<List<BoughtProduct>> =
        stream(db.dbAccountProductDao().boughtProductsS(now))

    override fun torraVioSettingsS(): Flowable<List<DbTorraVioDialogSettings>> =
        stream(db.dbTorraVioSettingsDao().torraVioSettingsS())

    /**
     * A one-shot read: the Maybe finishes after one load and does not follow later changes, unlike
     * the Flowable streams here.
     */
    override fun loadDbClassReminders(): Maybe<List<DbTorraVio>> = db.dbTorraVioDao().loadAll()

    override fun companiesS(): Flowable<List<DbCompany>> =
        stream(db.dbCompanyDao().companiesS())

    override fun contractChargesS(): Flowable<List<DbContractCharge>> =
        stream(db.dbContractChargeDao().contractChargesS())

    override fun familyMembersS(companyId: Long): Flowable<List<DbFamilyMember>> =
        stream(db.dbFamilyMemberDao().familyMembersS(companyId))

    override fun featureSettingsS(): Flowable<List<DbFeatureSetting>> =
        stream(db.dbFeatureSettingsDao().featureSettingsS())

    /**
     * combineLatest emits nothing until both the goal and the progress queries have emitted once,
     * then rebuilds the result on every change to either table. For goals [goal 5] and progresses
     * with goalId 5, 7, 5, the result is one DbGoalWithProgresses holding the two goal-5
     * progresses in their DAO order; with no goal it is an empty list.
     */
    override fun goalWithProgressesS(): Flowable<List<DbGoalWithProgresses>> =
        stream(Observable.combineLatest(
            db.dbGoalDao().goalS(),
            db.dbGoalProgressDao().goalProgressesS(),
            BiFunction { goals: List<Goal>, progresses: List<DbGoalProgress> ->
                // goalS holds at most the newest goal; its progresses keep the DAO's order, newest
                // period first.
                goals.take(1).map { goal -> DbGoalWithProgresses(goal, progresses.filter { it.goalId == goal.id }) }
            },
        ))

    override fun paymentPlanIdsS(companyId: Long): Flowable<List<Long>> =
        stream(db.dbPaymentPlanDao().paymentPlansS(companyId))

    override fun dbPendingOrdersS(): Flowable<List<DbPendingOrder>> =
        stream(db.dbPendingOrderDao().dbPendingOrdersS())

    override fun pendingOrdersS(): Flowable<List<PendingOrder>> =
        stream(db.dbPendingOrderDao().pendingOrdersS())

    override fun perfectScoreS(): Flowable<List<DbPerfectScore>> =
        stream(db.dbPerfectScoreDao().perfectScoresS())

    override fun perfectScoreLevelsS(): Flowable<List<DbPerfectScoreLevel>> =
        stream(db.dbPerfectScoreLevelDao().perfectScoreLevelS())

    override fun perfectScoreSettingsS(): Flowable<List<DbPerfectScoreSettings>> =
        stream(db.dbPerfectScoreSettingsDao().perfectScoreSettingsS())

    override fun productCategoriesForCompanyS(companyId: Long): Flowable<List<DbProductCategory>> =
        stream(db.dbProductCategoryDao().productCategoriesS(companyId))

    override fun productPaymentPlansS(): Flowable<List<ProductPaymentPlan>> =
        stream(db.dbProductPaymentPlanDao().productPaymentPlansS())

    override fun pushNotificationS(id: Long): Flowable<List<DbPushNotification>> =
        stream(db.dbPushNotificationDao().pushNotificationS(id))

    override fun pushNotificationsS(): Flowable<List<DbPushNotification>> =
        stream(db.dbPushNotificationDao().pushNotificationsS())

    override fun rateAppPromptSettingsS(): Flowable<List<DbRateAppPromptSettings>> =
        stream(db.dbRateAppPromptSettingsDao().dbRateAppPromptSettingsS())

    /**
     * The two queries are joined as a pair, and concatMap turns each pair into zero or one
     * DbReferralsDetails carrying every prize and the first rule. Readers therefore see a new
     * value whenever either table changes while a rule exists.
     */
    override fun referralsDetailsS(): Flowable<DbReferralsDetails> =
        stream(Observable.combineLatest(
            db.dbReferralsPrizeDao().referralsPrizesS(),
            db.dbReferralsRuleDao().referralsRulesS(),
            BiFunction { prizes: List<DbReferralsPrize>, rules: List<DbReferralsRule> -> prizes to rules },
        ).concatMap { (prizes, rules) ->
            // No details without a rule: nothing is emitted until one is stored.
            val rule = rules.firstOrNull()
            // Observable.empty completes at once inside concatMap, so a pair without a rule is
            // skipped without ending the outer stream.
            if (rule == null) Observable.empty() else Observable.just(DbReferralsDetails(prizes, rule))
        })

    /**
     * Returned straight from the DAO, without stream; only contracts whose status is one of the
     * four listed strings come back.
     */
    override fun remoteAccountContractsS(): Flowable<List<RemoteAccountContract>> =
        // The names of profile.contracts.ContractStatus, which the contracts screen reads with valueOf:
        // a contract of any other status would not show.
        db.dbRemoteAccountContractDao().loadByStatuses(listOf("Current", "Ended", "NotStarted", "Freezed"))

    override fun remoteAccountsDetailsS(): Flowable<List<RemoteAccountDetails>> =
        stream(db.dbRemoteAccountDao().remoteAccountsDetailsS())

    /**
     * Null types are dropped before the query, so ["Run", null] asks the DAO for ["Run"] only;
     * stats are joined in memory.
     */
    override fun timelineActivitiesWithStatsS(activityTypes: List<String?>): Flowable<List<TimelineActivityWithStats>> =
        stream(Observable.combineLatest(
            db.dbTimelineActivityDao().timelineActivityDetailsS(activityTypes.filterNotNull()),
            db.dbTimelineActivityStatDao().timelineActivityStatsS(),
            BiFunction { activities: List<TimelineActivityDetails>, stats: List<DbTimelineActivityStat> ->
                val statsByActivity = stats.groupBy { it.activityId }
                // Stats are grouped by activityId once per emission. An activity with no stats
                // gets an empty list, and stats for activities not in the result are dropped. For
                // example, stats for ids 3, 3 and 8 with activities 3 and 4 give activity 3 two
                // stats and activity 4 none.
                activities.map { TimelineActivityWithStats(it, statsByActivity[it.id].orEmpty()) }
            },
        ))

    /**
     * Both queries are already narrowed to id by the DAOs, so the stats are used as they come and
     * only the first activity is kept; an unknown id gives an empty list once both queries have
     * emitted.
     */
    override fun timelineActivityWithStatsS(id: Long): Flowable<List<TimelineActivityWithStats>> =
        stream(Observable.combineLatest(
            db.dbTimelineActivityDao().timelineActicityDetailsForIdS(id),
            db.dbTimelineActivityStatDao().timelineActivityStatsForActivityS(id),
            BiFunction { activities: List<TimelineActivityDetails>, stats: List<DbTimelineActivityStat> ->
                activities.take(1).map { TimelineActivityWithStats(it, stats) }
            },
        ))

    override fun trackingServicesS(): Flowable<List<TrackingService>> =
        stream(db.dbTrackingServiceDao().trackingServicesS())

    /**
     * Emits one object per change rather than a list. The configurations are the DAO's for
     * trackingServiceId, while the services query reads all services and the lambda picks the
     * matching one.
     */
    override fun trackingServiceWithConfigurationsS(trackingServiceId: Long): Flowable<TrackingServiceWithConfigurations> =
        stream(Observable.combineLatest(
            db.dbTrackingServiceDao().trackingServicesS(),
            db.dbActivityConfigurationDao().activitiesConfigurationsForTrackingServiceIdS(trackingServiceId).toObservable(),
            BiFunction { services: List<TrackingService>, configurations: List<ActivityConfiguration> ->
                // The service is null while its row is missing or deleted.
                TrackingServiceWithConfigurations(services.firstOrNull { it.id == trackingServiceId }, configurations)
            },
        ))

    /**
     * Unlike trackingServiceWithConfigurationsS, this reads every configuration at once and splits
     * them by service in memory instead of querying per service.
     */
    override fun trackingServicesWithConfigurationsS(): Flowable<List<TrackingServiceWithConfigurations>> =
        stream(Observable.combineLatest(
            db.dbTrackingServiceDao().trackingServicesS(),
            db.dbActivityConfigurationDao().activitiesConfigurationsS().toObservable(),
            BiFunction { services: List<TrackingService>, configurations: List<ActivityConfiguration> ->
                val byService = configurations.groupBy { it.trackingServiceId }
                // For example, services 1 and 2 with configurations for 1, 1 and 9 give service 1
                // two configurations and service 2 an empty list; the one for 9 is dropped.
                services.map { TrackingServiceWithConfigurations(it, byService[it.id].orEmpty()) }
            },
        ))

    override fun userAccountS(): Flowable<List<DbAccount>> =
        stream(db.dbAccountDao().userAccountS())

    override fun accountPrivacySettingsS(): Flowable<List<DbAccountPrivacySettings>> =
        stream(db.dbAccountPrivacySettingsDao().privacySettingsS())

    override fun classBookingsS(): Flowable<List<DbClassBooking>> =
        stream(db.dbClassBookingDao().classBookingsS())

    /** Pairs each class with its live bookings (the member's and their family's), keeping the order of [detailsS]. */
    private fun classesWithBookingsS(
        detailsS: Observable<List<ClassesDetails>>,
    ): Observable<List<FullClassesDetailsWithBookings>> =
        Observable.combineLatest(
            detailsS,
            db.dbClassesDao().bookingsWithFamilyMembersS(),
            BiFunction { details: List<ClassesDetails>, bookings: List<BookingWithFamilyMember> ->
                val bookingsByClass = bookings.groupBy { it.classesId }
                // Bookings are regrouped by classesId each time either side emits. A class without
                // bookings gets an empty list: bookings for classes 10, 10 and 12 with details for
                // 10 and 11 give class 10 two bookings and class 11 none, and the one for 12 is
                // dropped.
                details.map { FullClassesDetailsWithBookings(it, bookingsByClass[it.id].orEmpty()) }
            },
        )

    /**
     * The details query yields the class with classesId or nothing, and the result goes through
     * the shared booking join.
     */
    override fun classDetailsS(classesId: Long): Flowable<List<FullClassesDetailsWithBookings>> =
        stream(classesWithBookingsS(db.dbClassesDao().classDetailsS(classesId)))

    /**
     * Open bounds of the filter read as the epoch and the year 9999. A tag keeps the classes whose
     * type carries it.
     */
    override fun classesDetailsS(filter: ClassesFilter): Flowable<List<FullClassesDetailsWithBookings>> {
        val classesDao = db.dbClassesDao()
        // A filter with no from starts at Instant.EPOCH, so every stored class from the epoch
        // onward qualifies.
        val from = filter.from ?: Instant.EPOCH
        val to = filter.to ?: LAST_CLASSES_INSTANT
        val clubsIds = filter.selectedClubsIds
        // A null club list means all clubs; an empty but non-null list still takes the club query
        // and gets whatever that query returns for no ids.
        val inRangeS = if (clubsIds == null) {
            classesDao.classesDetailsInRangeS(from, to)
        } else {
            classesDao.classesDetailsInClubsS(clubsIds, from, to)
        }
        val tag = filter.tag
        // With no tag, the range query feeds the booking join directly and the tag query is never
        // subscribed.
        val filteredS = if (tag == null) {
            inRangeS
        } else {
            // The tag's class-type ids are a live query too, so tagging or untagging a type
            // re-filters the classes without a new call.
            Observable.combineLatest(
                inRangeS,
                classesDao.classesTypeIdsWithTagS(tag.id),
                BiFunction { details: List<ClassesDetails>, typeIds: List<Long> ->
                    val tagged = typeIds.toHashSet()
                    // For example, type ids [4, 6] keep classes of types 4 and 6 and drop one of
                    // type 5; the hash set makes each check constant time.
                    details.filter { it.classesTypeId in tagged }
                },
            )
        }
        // The filtered details keep their order and gain their bookings before becoming a LATEST
        // Flowable.
        return stream(classesWithBookingsS(filteredS))
    }

    override fun classParticipantsS(classesId: Long): Flowable<List<DbClassesParticipant>> =
        stream(db.dbClassesParticipantsDao().classParticipantsS(classesId))

    override fun clubS(clubId: Long): Flowable<List<DbClub>> =
        stream(db.dbClubDao().clubS(clubId))

    override fun clubsS(): Flowable<List<DbClub>> =
        stream(db.dbClubDao().clubsS())

    /**
     * Eleven queries feed one combineLatest, so nothing is emitted until all eleven have emitted
     * once, and any change among their tables rebuilds the whole ClubDetails. The values array
     * follows the order of sources, so inserting a source means renumbering every index below. The
     * casts are unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun clubDetailsS(clubId: Long, from: Instant, to: Instant): Flowable<ClubDetails> {
        val sources: List<Observable<out Any>> = listOf(
            db.dbClubDao().clubS(clubId),
            db.dbContactDao().contactS(clubId),
            db.dbOpeningHoursDao().openingHoursS(clubId),
            db.dbOpeningHoursExceptionsDao().openingHoursExceptionsS(clubId),
            db.dbUrlDao().urlS(clubId),
            db.dbTrainerDao().trainersInClubS(clubId),
            db.dbClubLimitDao().limitS(clubId),
            db.dbEquipmentDao().equipmentS(clubId),
            db.dbClubPhotoDao().photosS(clubId),
            db.dbClassesTagDao().classesTagsForPeriodS(clubId, from, to),
            db.dbFavouriteClubDao().favouriteClubsS(),
        )
        return stream(Observable.combineLatest<Any, ClubDetails>(sources, Function { values ->
            val club = (values[0] as List<DbClub>).firstOrNull()
            // A missing club yields an all-empty ClubDetails with a null limit and a false
            // favourite flag rather than an error, so readers see the club appear once its row is
            // stored.
            if (club == null) {
                ClubDetails(
                    null, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null,
                    emptyList(), emptyList(), emptyList(), false,
                )
            } else {
                // Only the first limit row is kept, urls and tags become ClubUrl and ViewClassTag
                // values, and the favourite flag is true when any favourite-club row has this
                // clubId.
                ClubDetails(
                    club,
                    values[1] as List<DbContact>,
                    values[2] as List<DbOpeningHours>,
                    values[3] as List<DbOpeningHoursException>,
                    (values[4] as List<DbUrl>).map { ClubUrl(it.mediaType, it.url) },
                    values[5] as List<Trainer>,
                    (values[6] as List<DbClubLimit>).firstOrNull(),
                    values[7] as List<Equipment>,
                    values[8] as List<DbClubPhoto>,
                    (values[9] as List<DbClassesTag>).map { ViewClassTag(it.id, it.name, it.type) },
                    (values[10] as List<DbFavouriteClub>).any { it.clubId == clubId },
                )
            }
        }))
    }

    /** The local dates, in the app's zone, of the starts that lie in the filter's clubs. */
    private fun classesDays(starts: List<ClassesStart>, filter: DaysFilter): Set<LocalDate> {
        // The zone is read from appComponent on every emission, so a change of zone there applies
        // from the next database change.
        val zoneId = appComponent().zoneId
        // A null clubsIds keeps every start; otherwise a hash set makes each membership check
        // constant time.
        val clubsIds = filter.clubsIds?.toHashSet()
        // The results are collected into a set, so several classes on one local day give one date.
        // In a UTC+1 zone, starts at 23:30Z one day and 00:30Z the next both fall on the later
        // local day and yield a single date.
        return starts.asSequence()
            .filter { clubsIds == null || it.clubId in clubsIds }
            .mapTo(HashSet()) { it.startDate.atZone(zoneId).toLocalDate() }
    }

    /**
     * The DAO query applies the from and to bounds, while the club filter and the conversion to
     * local days happen in classesDays on each emission.
     */
    override fun daysWithBookedClassesS(filter: DaysFilter): Flowable<Set<LocalDate>> =
        stream(db.dbClassesDao().bookedClassesStartsS(filter.from, filter.to).map { classesDays(it, filter) })

    /**
     * Same as daysWithBookedClassesS, but over classesStartsS instead of the booked starts.
     */
    override fun daysWithClassesS(filter: DaysFilter): Flowable<Set<LocalDate>> =
        stream(db.dbClassesDao().classesStartsS(filter.from, filter.to).map { classesDays(it, filter) })

    override fun favouriteClassesS(): Flowable<List<DbFavouriteClassType>> =
        stream(db.dbFavouriteClassesDao().favouriteClassesS())

    override fun favouriteClubsS(): Flowable<List<DbFavouriteClub>> =
        stream(db.dbFavouriteClubDao().favouriteClubsS())

    override fun favouriteTrainersS(): Flowable<List<DbFavouriteTrainer>> =
        stream(db.dbFavouriteTrainerDao().favouriteTrainersS())

    /**
     * While the table is empty, readers get a default row with FAVOURITES_SETTINGS_ID and all
     * three flags false, so the stream emits even before any save; with several rows only the
     * first counts.
     */
    override fun favouritesSettingsS(): Flowable<DbFavouritesSettings> =
        stream(db.dbFavouritesSettingsDao().favouritesSettingsS().map { rows ->
            rows.firstOrNull() ?: DbFavouritesSettings(FAVOURITES_SETTINGS_ID, false, false, false)
        })

    /** Clears the table first, so it keeps one row whatever id [settings] carries. */
    override fun saveDbFavouritesSettings(settings: DbFavouritesSettings): Completable =
        Completable.fromAction {
            // Clear and insert share one transaction, so a failure in the insert restores the old
            // row, and Room notifies favouritesSettingsS once the transaction ends rather than
            // after the clear alone.
            db.runInTransaction {
                db.dbFavouritesSettingsDao().clear()
                db.dbFavouritesSettingsDao().insert(settings)
            }
        }.subscribeOn(Schedulers.io()) // the save comes from the filter screen's tap, on the main thread

    override fun unratedClassesVisitsS(): Flowable<List<DbClassesVisit>> =
        stream(db.dbClassesVisitDao().loadUnratedClassesVisits())

    /**
     * from is fixed at call time, as in boughtProductsS, and the upcoming booked classes pass
     * through the same booking join as the other class streams.
     */
    override fun upcomingClassesDetailsS(from: Instant): Flowable<List<FullClassesDetailsWithBookings>> =
        stream(classesWithBookingsS(db.dbClassesDao().upcomingBookedClassesDetailsS(from)))

    override fun visibleClubsS(): Flowable<List<DbClub>> =
        stream(db.dbClubDao().visibleClubsS())

    override fun torreRexBookingsS(): Flowable<List<BookedTorreRex>> =
        stream(db.dbTorreRexBookingDao().bookedTorreRexS())

    override fun torreRexTypesS(companyId: Long): Flowable<List<DbTorreRexType>> =
        stream(db.dbTorreRexTypeDao().torreRexTypeS(companyId))

    override fun trainerS(trainerId: Long): Flowable<List<Trainer>> =
        stream(db.dbTrainerDao().trainerS(trainerId))

    override fun trainersInClubS(clubId: Long): Flowable<List<Trainer>> =
        stream(db.dbTrainerDao().trainersInClubS(clubId))

    override fun trainersInCompanyS(companyId: Long): Flowable<List<Trainer>> =
        stream(db.dbTrainerDao().trainersInCompanyS(companyId))

    /**
     * A live stream, not a one-shot load: it re-emits whenever the trainer skills change.
     */
    override fun loadDbTrainersSkillsInCompany(companyId: Long): Flowable<List<DbTrainerSkill>> =
        stream(db.dbTrainerSkillDao().trainerSkillsInCompanyS(companyId))

    private companion object {
        /** The id the favourites settings row is read back with before any is saved. */
        const val FAVOURITES_SETTINGS_ID = 1L

        /** The open upper bound of a classes filter: the start of 30 December 9999, which stays in the year 9999 in every zone. */
        val LAST_CLASSES_INSTANT: Instant = Instant.parse("9999-12-30T00:00:00Z")
    }

    /** A database stream as the app model reads it: the latest rows when it is slower than the database. */
    private fun <T : Any> stream(source: Observable<T>): Flowable<T> = source.toFlowable(BackpressureStrategy.LATEST)

}
