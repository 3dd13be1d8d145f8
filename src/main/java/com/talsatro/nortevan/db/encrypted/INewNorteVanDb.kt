package com.talsatro.nortevan.db.encrypted

import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbGoalWithProgresses
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.data.ProductPaymentPlan
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.Trainer
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import java.time.LocalDate

/** The app's local data: what every screen reads and the model writes, in the encrypted database. */
interface INewNorteVanDb {

    /** Closes the database; nothing can be read or written through it afterwards. */
    fun close()

    /**
     * Empties every table that holds the member's data, in one transaction: after it no row of the
     * member is left. Only the rows of the installation stay (DbAppInstallationIdentifier and the
     * rate-the-app prompt settings, which count from the app's install).
     */
    fun clearUserData(): Completable

    /**
     * Empties the tables of the selected membership (the company data the membership fetch writes:
     * products and bought products, contracts and charges, payment plans, banners, feature
     * settings, bookings and visits, favourites, perfect score, referrals, push notifications), in
     * one transaction. Account, companies, clubs, goals and tracking stay.
     */
    fun clearMembershipData(): Completable

    /** Runs every DAO's clearDeleted, in one transaction: the rows the server flagged deleted go. */
    fun clearAllDeletedData(): Completable

    /**
     * Removes what is out of date at [threshold]: the bought products that expired before it. The
     * push notifications stay: the history tells how long ago each was sent, up to years.
     */
    fun clearOutdatedEntities(threshold: Instant): Completable

    fun clearDbPendingOrders(): Completable

    /** Removes the pending order of the payment [paymentId]. */
    fun deletePendingOrder(paymentId: String): Completable

    /** Stores [pendingOrders]; an order whose paymentId is stored replaces it. */
    fun saveDbPendingOrders(pendingOrders: List<DbPendingOrder>): Completable

    fun saveDbTorraVioSettings(settings: DbTorraVioDialogSettings): Completable

    fun saveRateAppPromptSettings(settings: DbRateAppPromptSettings): Completable

    fun saveDbPerfectScoreSettings(settings: DbPerfectScoreSettings): Completable

    fun markNotificationAsRead(id: Long): Completable

    fun markAllNotificationsAsRead(): Completable

    /** A list of at most one row. */
    fun accountNotificationSettingsS(): Flowable<List<DbAccountNotificationsSettings>>

    /** A list of at most one row. */
    fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>>

    /** The installation identifier; the first call stores a new random one, later calls read it. */
    fun loadDbAppInstallationIdentifier(): Single<DbAppInstallationIdentifier>

    /** The products that can be bought in the club [clubId], with the club's prices. */
    fun availableProductsInClubS(clubId: Long): Flowable<List<AvailableProduct>>

    /** The enabled banners of the company [companyId]. */
    fun bannersS(companyId: Long): Flowable<List<DbBanner>>

    /** The member's bought products not expired at [now], newest purchase first. */
    fun boughtProductsS(now: Instant): Flowable<List<BoughtProduct>>

    /** The class reminder dialog settings: a list of at most one row. */
    fun torraVioSettingsS(): Flowable<List<DbTorraVioDialogSettings>>

    /** Every scheduled class reminder, read once. */
    fun loadDbClassReminders(): Maybe<List<DbTorraVio>>

    /** The live companies, by name. */
    fun companiesS(): Flowable<List<DbCompany>>

    /** The charges of the member's contracts, earliest due date first. */
    fun contractChargesS(): Flowable<List<DbContractCharge>>

    /** The member's family members in the company [companyId]. */
    fun familyMembersS(companyId: Long): Flowable<List<DbFamilyMember>>

    fun featureSettingsS(): Flowable<List<DbFeatureSetting>>

    /**
     * The member's current goal with its progresses, newest period first: a list of at most one
     * element, empty while no goal is stored.
     */
    fun goalWithProgressesS(): Flowable<List<DbGoalWithProgresses>>

    /** The ids of the live payment plans of the company [companyId]. */
    fun paymentPlanIdsS(companyId: Long): Flowable<List<Long>>

    fun dbPendingOrdersS(): Flowable<List<DbPendingOrder>>

    /** The pending orders with their product's name. */
    fun pendingOrdersS(): Flowable<List<PendingOrder>>

    fun perfectScoreS(): Flowable<List<DbPerfectScore>>

    fun perfectScoreLevelsS(): Flowable<List<DbPerfectScoreLevel>>

    /** A list of at most one row (id 1). */
    fun perfectScoreSettingsS(): Flowable<List<DbPerfectScoreSettings>>

    fun productCategoriesForCompanyS(companyId: Long): Flowable<List<DbProductCategory>>

    fun productPaymentPlansS(): Flowable<List<ProductPaymentPlan>>

    /** The live notification [id]: a list of at most one row. */
    fun pushNotificationS(id: Long): Flowable<List<DbPushNotification>>

    fun pushNotificationsS(): Flowable<List<DbPushNotification>>

    fun rateAppPromptSettingsS(): Flowable<List<DbRateAppPromptSettings>>

    /** The referral prizes with the current rule; emits only while a rule is stored. */
    fun referralsDetailsS(): Flowable<DbReferralsDetails>

    /** The member's contracts of every known status (Current, Ended, NotStarted, Freezed). */
    fun remoteAccountContractsS(): Flowable<List<RemoteAccountContract>>

    fun remoteAccountsDetailsS(): Flowable<List<RemoteAccountDetails>>

    /**
     * The timeline activities of the types [activityTypes] (nulls ignored), newest first, each
     * with its stats.
     */
    fun timelineActivitiesWithStatsS(activityTypes: List<String?>): Flowable<List<TimelineActivityWithStats>>

    /** The timeline activity [id] with its stats: a list of at most one element. */
    fun timelineActivityWithStatsS(id: Long): Flowable<List<TimelineActivityWithStats>>

    fun trackingServicesS(): Flowable<List<TrackingService>>

    /** The tracking service [trackingServiceId] with its activity configurations. */
    fun trackingServiceWithConfigurationsS(trackingServiceId: Long): Flowable<TrackingServiceWithConfigurations>

    /** Every tracking service with its activity configurations. */
    fun trackingServicesWithConfigurationsS(): Flowable<List<TrackingServiceWithConfigurations>>

    /** The member's account: a list of at most one row. */
    fun userAccountS(): Flowable<List<DbAccount>>

    /** A list of at most one row. */
    fun accountPrivacySettingsS(): Flowable<List<DbAccountPrivacySettings>>

    /** Every stored class booking of the member and their family, canceled ones included (readers drop those). */
    fun classBookingsS(): Flowable<List<DbClassBooking>>

    /**
     * The class [classesId] with its live bookings. A list rather than a single item: it is empty
     * while the class is missing or deleted.
     */
    fun classDetailsS(classesId: Long): Flowable<List<FullClassesDetailsWithBookings>>

    /** The classes that [filter] selects, ordered by start, each with its live bookings. */
    fun classesDetailsS(filter: ClassesFilter): Flowable<List<FullClassesDetailsWithBookings>>

    /** The live participants of the class [classesId]. */
    fun classParticipantsS(classesId: Long): Flowable<List<DbClassesParticipant>>

    /** The club [clubId] as a list, empty while it is missing or deleted. */
    fun clubS(clubId: Long): Flowable<List<DbClub>>

    /** Every live club, hidden ones too. */
    fun clubsS(): Flowable<List<DbClub>>

    /**
     * Everything the club details screen shows about the club [clubId]; its classes tags are those
     * of the classes starting strictly between [from] and [to]. Emits ClubDetails(club = null, ...)
     * with empty lists while the club is missing.
     */
    fun clubDetailsS(clubId: Long, from: Instant, to: Instant): Flowable<ClubDetails>

    /** The days, in the app's zone, on which a class the member or a family member booked starts. */
    fun daysWithBookedClassesS(filter: DaysFilter): Flowable<Set<LocalDate>>

    /** The days, in the app's zone, on which a class of the filter's clubs starts. */
    fun daysWithClassesS(filter: DaysFilter): Flowable<Set<LocalDate>>

    fun favouriteClassesS(): Flowable<List<DbFavouriteClassType>>

    fun favouriteClubsS(): Flowable<List<DbFavouriteClub>>

    fun favouriteTrainersS(): Flowable<List<DbFavouriteTrainer>>

    /** The one favourites settings row; every filter off until settings are first saved. */
    fun favouritesSettingsS(): Flowable<DbFavouritesSettings>

    /** Replaces the favourites settings row with [settings]. */
    fun saveDbFavouritesSettings(settings: DbFavouritesSettings): Completable

    /** The classes visits the member has not rated yet, newest first. */
    fun unratedClassesVisitsS(): Flowable<List<DbClassesVisit>>

    /** The booked classes starting at or after [from], ordered by start, each with its live bookings. */
    fun upcomingClassesDetailsS(from: Instant): Flowable<List<FullClassesDetailsWithBookings>>

    /** The live clubs that are not hidden. */
    fun visibleClubsS(): Flowable<List<DbClub>>

    /** The member's live personal-training bookings, ordered by start. */
    fun torreRexBookingsS(): Flowable<List<BookedTorreRex>>

    /** The live personal training types of the company [companyId]. */
    fun torreRexTypesS(companyId: Long): Flowable<List<DbTorreRexType>>

    /** The trainer [trainerId] as a list, empty while missing or deleted. */
    fun trainerS(trainerId: Long): Flowable<List<Trainer>>

    /** The active trainers working in the club [clubId]. */
    fun trainersInClubS(clubId: Long): Flowable<List<Trainer>>

    /** The live trainers of the company [companyId], inactive ones too. */
    fun trainersInCompanyS(companyId: Long): Flowable<List<Trainer>>

    /** The live skills of the trainers of the company [companyId]. */
    fun loadDbTrainersSkillsInCompany(companyId: Long): Flowable<List<DbTrainerSkill>>
}
