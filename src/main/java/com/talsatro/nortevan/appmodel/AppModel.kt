/*
 * Builds and owns the app's state component. It hands the database's streams and write methods,
 * the API's calls and the configuration values to AppStateFactory, then connects that component to
 * relays. Events come in through a PublishRelay, and the component turns them into state and
 * actions. The supplied executor runs those actions on the Android main thread, and part of the
 * output is mapped back into the same relay, forming a loop. Order matters: the component is built
 * first, the subscriptions are attached next, and only then is the first system event sent.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.ContextLazyHolder
import app.navigation.InstallTimeTracker
import app.navigation.SingletonHolder
import app.navigation.subscribeNext
import app.navigation.subscribeWith
import app.output.AppEventFunction
import app.output.AppModelOutput
import app.output.AppStateHolder
import app.output.DataRepoProvider
import app.output.AppUseCases
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dg.f_2
import ei.b_2
import pg.o_2
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Clock

/**
 * Of the constructor arguments, only db is kept as a property, so close can reach it; the others
 * are used during init. The nullable configuration values go to the factory unchanged, so the
 * factory decides how null is handled.
 */
class AppModel(
    private val db: INewNorteVanDb,
    api: NorteVanApi,
    dataRepo: DataRepo,
    qrCodeUtils: SingletonHolder,
    alarmUtils: ContextLazyHolder,
    systemUtils: InstallTimeTracker,
    execute: b_2<Any?, Any?>,
    logTag: String?,
    releasedVersion: String?,
    supportedSdkVersion: String?,
    filterType: NorsaLiaType?,
    filterMapVisibleRadius: List<*>?,
    calendarStartMillis: Long?,
    calendarEndMillis: Long?,
    filterDays: List<*>?,
    navigateUnits: Units?,
    offlineModeEnabled: Boolean?,
    scheduler: o_2,
) : AppStateHolder {

    /**
     * Assigned once in init and returned as-is by getState; useCases also derives its result from
     * it.
     */
    private val component: AppModelOutput
    
    /**
     * Handed out through getEventBus; a BehaviorRelay replays its latest value to each new
     * subscriber.
     */
    private val stateEvents = BehaviorRelay.create<Any>()
    
    /**
     * The model's central input: the factory receives it, the output loop writes to it, and
     * getEventS hands it out. A PublishRelay delivers an event only to the subscribers present
     * when the event is accepted.
     */
    private val events = PublishRelay.create<AppEvent>()
    
    init {
        // Taken once from the system clock in the default zone and passed to the factory as its
        // time source.
        val clock = Clock.systemDefaultZone()

        // Entries written as db::name or api::name are references that the factory calls later
        // with its own arguments. Entries written as db.nameS() are called right here, so those
        // streams are obtained during construction. The onlineJoin call is passed as a
        // DataRepoProvider that names the method and its signature, not as a plain reference.
        this.component = AppStateFactory.buildAppState(
            events,
            dataRepo,
            systemUtils.installTime,
            db::clearUserData,
            db::clearMembershipData,
            db::clearAllDeletedData,
            db::clearOutdatedEntities,
            db::clearDbPendingOrders,
            db::deletePendingOrder,
            db::saveDbPendingOrders,
            db::saveDbTorraVioSettings,
            db::saveRateAppPromptSettings,
            db::saveDbFavouritesSettings,
            db::saveDbPerfectScoreSettings,
            db::markNotificationAsRead,
            db::markAllNotificationsAsRead,
            db.accountNotificationSettingsS(),
            db.appInstallationIdentifierS(),
            db::availableProductsInClubS,
            db::bannersS,
            db::boughtProductsS,
            db.classBookingsS(),
            db::classDetailsS,
            db::classesDetailsS,
            db::classParticipantsS,
            db.torraVioSettingsS(),
            db::clubS,
            db.clubsS(),
            db::clubDetailsS,
            db.companiesS(),
            db.contractChargesS(),
            db::daysWithBookedClassesS,
            db::daysWithClassesS,
            db::familyMembersS,
            db.favouriteClassesS(),
            db.favouriteClubsS(),
            db.favouritesSettingsS(),
            db.featureSettingsS(),
            db.favouriteTrainersS(),
            db.goalWithProgressesS(),
            db::paymentPlanIdsS,
            db.dbPendingOrdersS(),
            db.pendingOrdersS(),
            db.perfectScoreS(),
            db.perfectScoreLevelsS(),
            db.perfectScoreSettingsS(),
            db.torreRexBookingsS(),
            db::torreRexTypesS,
            db::productCategoriesForCompanyS,
            db.productPaymentPlansS(),
            db::pushNotificationS,
            db.pushNotificationsS(),
            db.rateAppPromptSettingsS(),
            db.referralsDetailsS(),
            db.remoteAccountContractsS(),
            db.remoteAccountsDetailsS(),
            db::timelineActivitiesWithStatsS,
            db::timelineActivityWithStatsS,
            db.trackingServicesS(),
            db::trackingServiceWithConfigurationsS,
            db.trackingServicesWithConfigurationsS(),
            db::trainerS,
            db::trainersInClubS,
            db::trainersInCompanyS,
            db::loadDbTrainersSkillsInCompany,
            db.unratedClassesVisitsS(),
            db::upcomingClassesDetailsS,
            db.userAccountS(),
            db.visibleClubsS(),
            db.accountPrivacySettingsS(),
            api::sendNewUserStarted,
            api::sendRefreshUserData,
            api::updateAccountNotificationsSettings,
            api::updateAccountPrivacySettings,
            api::updateAccount,
            api::selectRemoteAccount,
            api::updateAccountPhoto,
            api::registerDeviceForFirebase,
            api::updateDeviceRegistrationForFirebase,
            api::unregisterDeviceForFirebase,
            api::resetPassword,
            api::resendEmailConfirmationLink,
            api::register,
            api::loginWithEmail,
            DataRepoProvider(0, api, NorteVanApi::class.java, "onlineJoin", "onlineJoin()Lio/reactivex/Single;", 0, 4),
            api::verifyEmail,
            api::deleteTimelineActivity,
            api::getRequestTokenForOAuth1Service,
            api::connectOAuth1Service,
            api::connectOAuth2Service,
            api::disconnectTrackingService,
            api::updateActivityConfiguration,
            api::createGoal,
            api::endGoal,
            api::generateQrCodeForUser,
            api::generateQrCodeForFamilyMember,
            api::verifyClubEntranceByQrCodeForUser,
            api::verifyClubEntranceByQrCodeForFamilyMember,
            api::generateReferral,
            api::rateClass,
            api::dismissClassRating,
            api::discoverRemoteAccount,
            api::generatePaymentLink,
            api::getPaymentStatus,
            api::generateFacilityBookingLink,
            api::generateContractFreezeLink,
            api::addClubToFavourites,
            api::removeClubFromFavourites,
            api::addTrainerToFavourites,
            api::removeTrainerFromFavourites,
            api::addClassesTypeToFavourites,
            api::removeClassesTypeFromFavourites,
            api::generateCreateContractLink,
            api::getDiscountedProductPrice,
            api::getAvailableSlots,
            api::getTrainerAvailability,
            api::generatePerfectScoreToSLink,
            api::requestAccountDelete,
            api::generateCoursesBookingLink,
            qrCodeUtils::generateEmergencyQrCode,
            alarmUtils::isSetExactAlarmPermissionGranted,

            clock,
            logTag,
            releasedVersion,
            supportedSdkVersion,
            filterType,
            filterMapVisibleRadius,
            calendarStartMillis,
            calendarEndMillis,
            filterDays,
            navigateUnits,
            offlineModeEnabled,
            scheduler,
        )

        // Receives the same event relay that the component was built with.
        app.facebook.FacebookDisabledDialog.install(events)
        // Actions are shifted to the Android main thread before execute sees them, so execute runs
        // them there whichever scheduler emitted them.
        subscribeNext(component.actionsS.observeOn(AndroidSchedulers.mainThread()), execute)
        // The model's output stream is transformed and fed back into its own event relay.
        component.outputS.filter(AppEventFunction(15)).map(
            AppEventFunction(16),
        ).subscribeWith(events)

        // Sent last, after the component and both subscriptions exist. The relay does not replay,
        // so anything that subscribes after this line never sees this event.
        events.accept(AppEvent.System.LoadOnlineJoinUrl)
    }
        
    override fun getState(): AppModelOutput {
        return this.component
    }

    /**
     * Derived from the same component on each call, so the use cases act on the state that
     * getState returns.
     */
    override fun useCases(): AppUseCases = AppUseCases.of(component)
    
    /**
     * Returns the BehaviorRelay, typed as f_2, not the input relay returned by getEventS.
     */
    override fun getEventBus(): f_2<*> {
        return this.stateEvents
    }
    
    /**
     * Closes the database held since construction; the component and the relays are not touched
     * here.
     */
    override fun close() {
        db.close()
    }
    
    /**
     * Returns the input relay itself, so events a caller accepts reach the component just as
     * events fed back from its output do.
     */
    override fun getEventS(): f_2<*> {
        return this.events
    }


}
