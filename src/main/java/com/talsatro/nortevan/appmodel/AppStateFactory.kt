/*
 * Builds the app's whole reactive model in one call: a relay of app events, the data repository
 * and many fetch, call and stream inputs go in, and a single AppState comes out. Events from the
 * relay are fed into one processor and split by type with ofType. Each feature model receives
 * those events plus shared inputs such as the token stream, clock ticks, the home company and the
 * selected remote account, and most return a state and an effects stream. Auth streams are built
 * first because the token feeds almost every later model. Two processors, refreshS and
 * bookingsRefreshS, get their values from streams built further down, so data flows back into
 * models built before them. The effects of all models are merged into one stream and passed, with
 * every state, to AppState.
 */
package com.talsatro.nortevan.appmodel

import account.accountModel
import clubs.openingHoursState
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.data.repo.RemoteAccountI
import com.talsatro.nortevan.util.LifecycleCallbackType
import config.provideConfig
import contracts.contractModel
import contracts.membershipModel
import effects.sideEffects
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import membership.membershipCardModel
import result.ClassParticipants
import result.Dialog
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import result.LoadFailed
import result.Loaded
import result.Message
import result.Response
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import routing.navigationModel
import app.navigation.OptionalValue as Option
import app.environment.SessionTokenChange
import app.navigation.SettingsIntentAction
import app.output.DataRepoProvider
import app.output.Share
import rxutils.combineWith
import rxutils.logEvents
import rxutils.pipeInto
import rxutils.shareEvents
import rxutils.shareReplayLatest
import rxutils.throttleUpdates
import rxutils.unwrap
import rxutils.withLatestValue
import state.AppState
import state.AuthState
import state.ClassParticipantsOutput
import state.ClassParticipantsState
import state.CompaniesModelOutput
import state.CompaniesState
import state.CompanyModelOutput
import state.CompanyState
import state.GuestModeState
import app.output.InAppUpdateOutput
import state.InAppUpdateState
import state.InternalEvent
import streams.pairWithLatest
import streams.presentValues
import streams.scheduleModel
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.AuthorizeResponse
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.ConnectIntegrationResponse
import com.talsatro.nortevan.data.ContractFreezeLink
import com.talsatro.nortevan.data.CoursesBookingLink
import com.talsatro.nortevan.data.CreateContractLink
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.CreateGoalResponse
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.EndGoalResponse
import com.talsatro.nortevan.data.FacilityBookingLink
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import com.talsatro.nortevan.data.GenerateReferralResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PerfectScoreToSLink
import com.talsatro.nortevan.data.RegisterDeviceResponse
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.Trainer
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

/**
 * Holds no fields; each call to buildAppState creates new processors and clock streams, and
 * nothing is shared between two calls.
 */
object AppStateFactory {

    /**
     * Wires the inputs in a fixed order, because each model takes streams from models built before
     * it: auth, then companies and account, then company, clubs, selected club, trainers, schedule
     * and bookings, and finally navigation and effects. The ...S parameters are data streams read
     * as they stand. The Fetch, Call, Command and Query parameters are functions invoked per event
     * or per trigger inside switchMap, flatMap or similar operators. Building subscribes to events
     * at once, so each call adds one more subscriber to the relay.
     */
    @JvmStatic
    fun buildAppState(
        events: PublishRelay<AppEvent>,
        dataRepo: DataRepo,
        appInstallTimeS: Observable<*>,
        scheduleFetch: () -> Completable,
        scheduleDetailsFetch: () -> Completable,
        scheduleFiltersFetch: () -> Completable,
        scheduleZonesFetch: (Instant) -> Completable,
        pendingOrdersFetch: () -> Completable,
        pendingOrderStatusFetch: (String) -> Completable,
        pendingOrdersAction: (List<DbPendingOrder>) -> Completable,
        settingsAction: (DbTorraVioDialogSettings) -> Completable,
        rateAppPromptAction: (DbRateAppPromptSettings) -> Completable,
        favouriteSettingsFetch: (DbFavouritesSettings) -> Completable,
        perfectScoreFetch: (DbPerfectScoreSettings) -> Completable,
        pushNotificationReadFetch: (Long) -> Completable,
        pushNotificationDeleteQuery: () -> Completable,
        accountNotificationsSettingsS: Flowable<*>,
        appInstallationIdS: Flowable<*>,
        paymentMethodsFetch: (Long) -> Flowable<List<AvailableProduct>>,
        bannerFetch: (Long) -> Flowable<List<DbBanner>>,
        productsFetch: (Instant) -> Flowable<List<BoughtProduct>>,
        classBookingsS: Flowable<*>,
        classDetailsFetch: (Long) -> Flowable<List<FullClassesDetailsWithBookings>>,
        classesFetch: (ClassesFilter) -> Flowable<List<FullClassesDetailsWithBookings>>,
        classBookFetch: (Long) -> Flowable<List<DbClassesParticipant>>,
        torraVioDialogSettingsS: Flowable<*>,
        checkInFetch: (Long) -> Flowable<List<DbClub>>,
        clubsS: Flowable<*>,
        clubsCommand: (Long, Instant, Instant) -> Flowable<ClubDetails>,
        companiesS: Flowable<*>,
        contractChargesS: Flowable<*>,
        waitingListFetch: (DaysFilter) -> Flowable<Set<LocalDate>>,
        classCancelFetch: (DaysFilter) -> Flowable<Set<LocalDate>>,
        companyCall: (Long) -> Flowable<List<DbFamilyMember>>,
        favouriteClassesS: Flowable<*>,
        favouriteClubS: Flowable<*>,
        favouriteSettingsS: Flowable<*>,
        featureSettingsS: Flowable<*>,
        favouriteTrainersS: Flowable<*>,
        goalS: Flowable<*>,
        productDetailsFetch: (Long) -> Flowable<List<Long>>,
        dbPendingOrdersS: Flowable<*>,
        pendingOrdersS: Flowable<*>,
        perfectScoreS: Flowable<*>,
        perfectScoreLevelsS: Flowable<*>,
        perfectScoreSettingsS: Flowable<*>,
        torreRexBookingsS: Flowable<*>,
        paymentsFetch: (Long) -> Flowable<List<DbTorreRexType>>,
        productPaymentPlansFetch: (Long) -> Flowable<List<DbProductCategory>>,
        productPaymentPlansS: Flowable<*>,
        pushNotificationsFetch: (Long) -> Flowable<List<DbPushNotification>>,
        pushNotificationsS: Flowable<*>,
        rateAppPromptSettingsS: Flowable<*>,
        referralsDetailsS: Flowable<*>,
        remoteAccountContractsS: Flowable<*>,
        remoteAccountsDetailsS: Flowable<*>,
        appConfigFetch: (List<String?>) -> Flowable<List<TimelineActivityWithStats>>,
        appConfigDetailsFetch: (Long) -> Flowable<List<TimelineActivityWithStats>>,
        trackingServicesS: Flowable<*>,
        trackingServicesFetch: (Long) -> Flowable<TrackingServiceWithConfigurations>,
        trackingServicesWithConfigurationsS: Flowable<*>,
        trainersFetch: (Long) -> Flowable<List<Trainer>>,
        trainerDetailsFetch: (Long) -> Flowable<List<Trainer>>,
        trainerScheduleFetch: (Long) -> Flowable<List<Trainer>>,
        trainerBookFetch: (Long) -> Flowable<List<DbTrainerSkill>>,
        unratedClassesVisitsS: Flowable<*>,
        classBookCall: (Instant) -> Flowable<List<FullClassesDetailsWithBookings>>,
        userAccountS: Flowable<*>,
        visibleClubsS: Flowable<*>,
        privacySettingS: Flowable<*>,
        pushTokenFetch: (String) -> Single<EmptyResponse>,
        messagesFetch: (String) -> Single<EmptyResponse>,
        settingsCall: (String, AccountNotificationsSettings) -> Single<EmptyResponse>,
        settingsUpdateCall: (String, AccountPrivacySettings) -> Single<EmptyResponse>,
        accountCall: (String, UpdateAccountParams) -> Single<EmptyResponse>,
        accountDetailsCall: (String, Long) -> Single<EmptyResponse>,
        accountContractsCall: (String, File) -> Single<EmptyResponse>,
        firebaseCall: (String, FirebaseDeviceRegistrationParams) -> Single<RegisterDeviceResponse>,
        firebaseRegisterCall: (String, String, FirebaseDeviceRegistrationParams) -> Single<RegisterDeviceResponse>,
        firebaseUnregisterCall: (String, String) -> Single<EmptyResponse>,
        passwordFetch: (String) -> Single<EmptyResponse>,
        resendConfirmationFetch: (String) -> Single<EmptyResponse>,
        registerMutation: (String, String, String, String) -> Single<AuthorizeResponse>,
        loginCall: (String, String) -> Single<AuthorizeResponse>,
        onlineJoinUrlQuery: DataRepoProvider,
        emailCheck: (String) -> Single<VerifyEmailGoApiDto.Action>,
        appConfigCall: (String, Long) -> Single<EmptyResponse>,
        trackingServicesCall: (String, Long) -> Single<RequestTokenResponse>,
        trackingServicesMutation: (String, Long, String, String) -> Single<ConnectIntegrationResponse>,
        trackingServicesCommand: (String, Long, String) -> Single<ConnectIntegrationResponse>,
        trackingServiceConfigCall: (String, Long) -> Single<EmptyResponse>,
        trackingServiceDisconnectCommand: (String, Long, Boolean) -> Single<EmptyResponse>,
        goalCall: (String, CreateGoalParam) -> Single<CreateGoalResponse>,
        goalUpdateCall: (String, Long) -> Single<EndGoalResponse>,
        checkInCall: (String, Long) -> Single<GenerateQrCodeResponse>,
        checkInCommand: (String, Long, Long) -> Single<GenerateQrCodeResponse>,
        installationCall: (String, String, String) -> Single<VerifyClubEntranceResult>,
        installationUpdateCall: (String, String, String, Long) -> Single<VerifyClubEntranceResult>,
        referralsFetch: (String) -> Single<GenerateReferralResponse>,
        classRatingCall: (String, RateClassParams) -> Single<EmptyResponse>,
        classRatingSubmitCall: (String, Long) -> Single<EmptyResponse>,
        accountRemoteCall: (String, String, Long) -> Single<EmptyResponse>,
        membershipCall: (String, GeneratePaymentLinkParams) -> Single<GeneratePaymentLinkResponse>,
        membershipDetailsCall: (String, String) -> Single<PaymentStatus>,
        invoicesCall: (String) -> Single<FacilityBookingLink>,
        contractCommand: (String, Long, String) -> Single<ContractFreezeLink>,
        clubsCall: (String, Long) -> Single<EmptyResponse>,
        clubDetailsCall: (String, Long) -> Single<EmptyResponse>,
        trainersCall: (String, Long) -> Single<EmptyResponse>,
        trainerDetailsCall: (String, Long) -> Single<EmptyResponse>,
        favouriteClassesCall: (String, Long) -> Single<EmptyResponse>,
        favouriteClassesFetch: (String, Long) -> Single<EmptyResponse>,
        contractDocumentsFetch: (String, GenerateCreateContractLinkParams) -> Single<CreateContractLink>,
        cartFetch: (String, DiscountedProductPriceParams) -> Single<List<DiscountedProductPrice>>,
        paymentsDetailsFetch: (String, TrainerAvailabilityParams) -> Single<List<TorreRexSlot>>,
        paymentsSummaryFetch: (String, TrainerAvailabilityParams) -> Single<List<TorreRexSlot>>,
        perfectScoreLevelsFetch: (String, Long?) -> Single<PerfectScoreToSLink>,
        deleteAccountAction: (String) -> Single<EmptyResponse>,
        challengesFetch: (String, GenerateCoursesBookingLinkParams) -> Single<CoursesBookingLink>,
        checkInDetailsCommand: (Long, Instant, Boolean) -> Single<GenerateQrCodeResponse>,
        torraVioQuery: () -> Single<Boolean>,
        clock: Clock,
        initialToken: String?,
        appVersionName: String?,
        deviceName: String?,
        norsaLiaType: NorsaLiaType?,
        homeSections: List<*>?,
        initialClubId: Long?,
        initialCompanyId: Long?,
        supportedLanguages: List<*>?,
        units: Units?,
        introShown: Boolean?,
        scheduler: Scheduler
    ): AppState {
        // A processor, as the state logic was written against: it offers no operator fusion, which
        // RxJava 2's fused filter/map chains (ofType before concatMapIterable) would need.
        @Suppress("UNCHECKED_CAST")
        val eventS = PublishProcessor.create<Any>().also { processor -> events.subscribe { processor.onNext(it) } } as Flowable<AppEvent>
        // Each event reaches logEvents through its toString() text.
        eventS.logEvents { event -> event.toString() }

        // Clock ticks of different granularity shared by the whole model
        val currentTimeS = Flowable.interval(300L, TimeUnit.MILLISECONDS, scheduler)
            .startWith(0L)
            .map { Instant.now(clock) }
            .observeOn(scheduler)
            .shareReplayLatest()
        // Emits at subscription because of startWith(0), then every minute counted from that
        // moment, not aligned to the clock's minute boundary; only the opening hours state reads
        // it in this method.
        val minuteTimeS = Flowable.interval(1L, TimeUnit.MINUTES, scheduler)
            .startWith(0L)
            .map { LocalTime.now(clock) }
            .observeOn(scheduler)
            .shareReplayLatest()
        // Ten-minute LocalDateTime ticks; they reach the company refresh, clubs, schedule, class
        // bookings, membership, payments, products, pending orders and perfect score models, so
        // each of those sees a value at start and every ten minutes.
        val nowS = Flowable.interval(10L, TimeUnit.MINUTES, scheduler)
            .startWith(0L)
            .map { LocalDateTime.now(clock) }
            .observeOn(scheduler)
            .shareReplayLatest()
        // Fifteen-minute ZonedDateTime ticks; the clubs model gets them mapped to Unit, and
        // AppState gets them as they are.
        val quarterTimeS = Flowable.interval(15L, TimeUnit.MINUTES, scheduler)
            .startWith(0L)
            .map { ZonedDateTime.now(clock) }
            .observeOn(scheduler)
            .shareReplayLatest()
        // The date is read from the clock every minute and emitted only when it changes, so
        // todayS moves to the new date within a minute of midnight.
        val todayS = Flowable.interval(1L, TimeUnit.MINUTES, scheduler)
            .startWith(0L)
            .map { LocalDate.now(clock) }
            .distinctUntilChanged()
            .observeOn(scheduler)
            .shareReplayLatest()

        // Filled from classBookings.checkInBookingsS after the schedule model has already been
        // given buildRetryingStream over it. Being a BehaviorProcessor, it holds its latest value,
        // so a subscriber that arrives after a check-in booking was emitted still receives it.
        val bookingsRefreshS = BehaviorProcessor.create<Any>()
        // Fed from the account model's authEventsS further down, but already read by
        // authScreenEmailS above that point. As a PublishProcessor it keeps nothing, so only
        // values emitted after a subscriber joins reach it.
        val authEventS = PublishProcessor.create<Any>()
        // Collects refresh triggers from four places: user Refresh events, Firebase pushes flagged
        // refreshData, account refresh requests, and Home screen starts delayed by a minute. Only
        // the schedule model reads it.
        val refreshS = PublishProcessor.create<Any>()
        // Every Refresh event counts here whatever its scope; the class participants refresh below
        // keeps only the CLASSES scope.
        eventS.ofType(AppEvent.User.Refresh::class.java)
            .map { Unit }
            .pipeInto(refreshS)

        // Modules chosen explicitly by the user.
        val chosenModuleS = eventS.ofType(AppEvent.User.ChooseModule::class.java)
            .map { it.module }
        val resumeType = LifecycleCallbackType.RESUME
        // Resume lifecycle events carry the module in use; UNKNOWN is filtered out so a resume
        // without a known module cannot reset a module already chosen.
        val resumedModuleS = lifecycleEvents(eventS, resumeType)
            .map { it.module }
            .filter { it != Module.UNKNOWN }
        // Starts with UNKNOWN so subscribers have a value before any choice or resume.
        // distinctUntilChanged drops repeats, so choosing the current module again, or resuming
        // inside it, emits nothing.
        val moduleS = Flowable.merge(chosenModuleS, resumedModuleS)
            .startWith(Module.UNKNOWN)
            .distinctUntilChanged()
            .observeOn(scheduler)
            .shareReplayLatest()

        provideConfig
        val appVariant = NorteVanApplication.appVariant

        // Guest mode is fixed at false here, so every model given guestModeS sees only false, and
        // visibleCompaniesS below always takes the companies branch.
        val guestModeS = Flowable.just(false).shareReplayLatest()
        val guestModeState = GuestModeState(guestModeS)

        val authEventsS = eventS.ofType(AppEvent.User.Auth::class.java)
        val resetPasswordS = authEventsS.ofType(AppEvent.User.Auth.ResetPassword::class.java)
        // switchMap means a second ResetPassword request while the first is pending drops the
        // first request's result.
        val resetPasswordResultS = resetPasswordS
            .switchMap { passwordFetch(it.email).toResult().toFlowable() }
            .shareEvents()
        // true on each request and false on each result, starting from false. distinctUntilChanged
        // collapses repeats: request, request, result gives false, true, false, not false, true,
        // true, false.
        val resetPasswordLoadingS = Flowable.merge(
            resetPasswordS.map { true },
            resetPasswordResultS.map { false }
        )
            .startWith(false)
            .distinctUntilChanged()
            .shareReplayLatest()

        // Register and login are two event types that share one result stream below.
        val registerS = authEventsS.ofType(AppEvent.User.Auth.Register::class.java)
        val loginS = authEventsS.ofType(AppEvent.User.Auth.Login::class.java)
        // Register results are reduced to the token string, with null mapped to "", while login
        // results keep the whole AuthorizeResponse. Success data therefore holds either a String
        // or an AuthorizeResponse, and loginTokenS and authSuccessMessageS handle both.
        val registerResultS = registerS.switchMap { registerMutation(it.firstName, it.lastName, it.email, it.password).map { it.token ?: "" }.toResult().toFlowable() }
        // Each kind uses switchMap, so a new register drops a pending register and a new login
        // drops a pending login, but a login and a register can both be in flight.
        val authResultS = Flowable.merge(registerResultS, loginS.switchMap { loginCall(it.email, it.password).toResult().toFlowable() }).shareEvents()
        // Failures are split by message: those with a message go to AuthState as authErrorS, those
        // without one go to loginFailureS and end up as a failure dialog effect.
        val authErrorS = authResultS.ofType(Failure::class.java)
            .filter { it.message != null }
            .map { Option(it.message) }
        // A Logout event becomes Unit and feeds the token, units, clubs, settings, home and
        // navigation streams.
        val logoutS = authEventsS.ofType(AppEvent.User.Auth.Logout::class.java)
            .map { Unit }
            .shareReplayLatest()
        val authSuccessS = authResultS.ofType(Success::class.java)
        // Drops Success values whose data is null or "", so a register whose token came back null
        // does not change the token. A String is used directly; otherwise the token is read from
        // the AuthorizeResponse. The first value is the stored initialToken, which may be null.
        val loginTokenS = authSuccessS
            .filter { it.data != null && it.data != "" }
            .map { Option(it.data as? String ?: (it.data as AuthorizeResponse).token) }
            .startWith(Option(initialToken))
        // Logout maps to Option(null). Because the initial token comes first through startWith,
        // tokenChangeS below can skip exactly one value to ignore the state at start.
        val tokenOptionS = Flowable.merge(loginTokenS, logoutS.map { Option(null) })
            .distinctUntilChanged()
            .shareReplayLatest()
        // Traced at start: the startWith value, then the token stream's first value, both
        // Option(null). A Register event then stores the event; the next token change, after that
        // register succeeds or after a logout, clears it again.
        val registeredEmailS = Flowable.merge(
            registerS.map { Option(it) },
            tokenOptionS.map { Option(null) }
        )
            .startWith(Option(null))
            .shareReplayLatest()
        // For a login, carries the response's isEmailConfirmed. For a register, data is a String,
        // the as? cast gives null, and the value falls back to true.
        val authSuccessMessageS = authSuccessS
            .map { Option((it.data as? AuthorizeResponse)?.isEmailConfirmed ?: true) }
            .startWith(Option(null))
            .shareReplayLatest()

        val resendConfirmationLinkS = authEventsS.ofType(AppEvent.User.Auth.ResendConfirmationLink::class.java)
        // Each resend request is paired with the token stream after unwrap, and the second half of
        // the pair, the token, is passed to resendConfirmationFetch. switchMap drops a pending
        // resend when a new one arrives.
        val resendConfirmationResultS = resendConfirmationLinkS
            .pairWithLatest(tokenOptionS.unwrap())
            .switchMap { resendConfirmationFetch(it.second).toResult().toFlowable() }
            .shareEvents()

        // The whole EmailProvided event is stored, not just its address; the stream starts with
        // Option(null).
        val providedEmailS = authEventsS.ofType(AppEvent.User.Auth.EmailProvided::class.java)
            .map { Option(it) }
            .startWith(Option(null))
            .shareReplayLatest()
        // Values come from the account model's auth events, routed back through the authEventS
        // processor.
        val authScreenEmailS = authEventS.map { Option(it) }
        val authLogoutS = authEventsS.ofType(AppEvent.User.Auth.Logout::class.java)
        // The inner merge lets a Logout clear the value taken from the account model's auth
        // events, while providedEmailS goes in alongside it unchanged.
        val authEmailS = Flowable.merge(
            providedEmailS,
            Flowable.merge(authScreenEmailS, authLogoutS.map { Option(null) }).shareReplayLatest()
        )
            .unwrap()
            .shareReplayLatest()

        // Runs emailCheck for the address of each EmailProvided event; switchMapSingle drops the
        // result of an earlier check once a newer email arrives.
        val emailCheckResultS = providedEmailS.unwrap()
            .switchMapSingle { emailCheck(it.email).toResult() }
            .shareReplayLatest()
        // Starts false and maps every Success to true; nothing in this stream maps back to false,
        // so once a check succeeds the value stays true.
        val emailExistsS = emailCheckResultS.ofType(Success::class.java)
            .map { true }
            .startWith(false)
            .shareReplayLatest()
        // Only Message results contribute here, as their text; success and failure results add
        // nothing.
        val emailCheckMessageS = emailCheckResultS.ofType(Message::class.java)
            .map { it.text }
            .startWith("")
            .shareEvents()

        // Each request takes the latest value of the token stream and passes through unwrap before
        // the call.
        val deleteAccountRequestS = authEventsS.ofType(AppEvent.User.Auth.RequestAccountDelete::class.java)
            .withLatestValue(tokenOptionS)
            .unwrap()
            .shareEvents()
        // flatMapSingle rather than switchMap: repeated delete requests each run to the end and
        // each result is kept.
        val deleteAccountResultS = deleteAccountRequestS
            .flatMapSingle { deleteAccountAction(it).toResult() }
            .shareEvents()
        // Not distinct and with no start value; both are applied once it is merged into
        // authLoadingS.
        val deleteAccountLoadingS = Flowable.merge(
            deleteAccountRequestS.map { true },
            deleteAccountResultS.map { false }
        )

        // true when a register, login, email check or resend starts, false when its result
        // arrives. Traced: login then email check then login result gives true, true, false, so
        // the flag drops with the first result even if the other request is still pending.
        val authRequestLoadingS = Flowable.mergeArray(
            registerS.map { true },
            loginS.map { true },
            providedEmailS.unwrap().map { true },
            authResultS.map { false },
            resendConfirmationLinkS.map { true },
            resendConfirmationResultS.map { false },
            emailCheckResultS.map { false }
        )
        // JoinOnline events as Unit; they reach the effects as joinOnlineEffectS.
        val joinOnlineS = authEventsS.ofType(AppEvent.User.Auth.JoinOnline::class.java)
            .map { Unit }
            .shareEvents()
        // Combines the auth, delete and reset loading flags into one. distinctUntilChanged runs
        // before startWith(false), so the start value is not compared with the first merged value.
        val authLoadingS = Flowable.merge(authRequestLoadingS, deleteAccountLoadingS, resetPasswordLoadingS)
            .distinctUntilChanged()
            .startWith(false)
            .shareReplayLatest()

        // Success results of the email check; they feed AuthState, the navigation model and
        // emailCheckNavigationS.
        val emailCheckSuccessS = emailCheckResultS.ofType(Success::class.java)
        // Emits true for a successful delete and false for any other result.
        val accountDeletedS = deleteAccountResultS.map { it is Success }
        // Arguments are positional, so their order must match AuthState's parameters. Later models
        // read the token through authState.tokenS, not tokenOptionS.
        val authState = AuthState(
            tokenOptionS,
            emailCheckSuccessS,
            authErrorS,
            authSuccessMessageS,
            authLoadingS,
            authEmailS,
            registeredEmailS,
            emailExistsS,
            emailCheckMessageS,
            accountDeletedS,
            logoutS
        )

        val resetPasswordSuccessS = resetPasswordResultS.ofType(Success::class.java)
        val emailCheckFailureS = emailCheckResultS.ofType(Failure::class.java)
        // Resend results are narrowed to Response, then split: failures go into authFailuresS,
        // successes become resendConfirmationSuccessS.
        val resendConfirmationResponseS = resendConfirmationResultS.ofType(Response::class.java)
        val resetPasswordFailureS = resetPasswordResultS.ofType(Failure::class.java)
        // Failures with a message were already routed to authErrorS; only the rest become dialogs.
        val loginFailureS = authResultS.ofType(Failure::class.java)
            .filter { it.message == null }
        val deleteAccountFailureS = deleteAccountResultS.ofType(Failure::class.java)
        // Failures of reset password, login or register without a message, email check, resend
        // confirmation and account deletion, all shown through the same dialog path.
        val authFailuresS = Flowable.mergeArray(
            resetPasswordFailureS,
            loginFailureS,
            emailCheckFailureS,
            resendConfirmationResponseS.ofType(Failure::class.java),
            deleteAccountFailureS
        )
        val authFailureDialogS = authFailuresS.map { Option(it) }.unwrap()
        // skip(1) drops the first token value, the initial token, so only later logins and logouts
        // produce a SessionTokenChange effect.
        val tokenChangeS = tokenOptionS.skip(1).map { SessionTokenChange(it.value) }
        val resendConfirmationSuccessS = resendConfirmationResponseS.ofType(Success::class.java)
            .map { Unit }
        // Each successful reset navigates to RESET_PASSWORD_SUCCESS; the paired token value is not
        // used by the map.
        val resetPasswordDoneS = resetPasswordSuccessS.ofType(Success::class.java)
            .pairWithLatest(tokenOptionS)
            .map { app.output.Navigate(Screen.RESET_PASSWORD_SUCCESS) }
        val joinOnlineEffectS = joinOnlineS.map { Unit }
        // Auth's share of the app effects: failure dialogs, token changes, resend confirmation,
        // reset navigation, online join and logout.
        val authEffectsS = Flowable.mergeArray(
            authFailureDialogS,
            tokenChangeS,
            resendConfirmationSuccessS,
            resetPasswordDoneS,
            joinOnlineEffectS,
            logoutS.map { Unit }
        )

        val chooseMembershipCompanyS = eventS.ofType(AppEvent.User.Account.ChooseMembershipCompany::class.java)
        // LoadFailed values are dropped here and reported through companiesErrorS instead. An
        // empty list comes first, and because Kotlin lists compare by content, a reload with the
        // same companies emits nothing.
        val companiesListS = companiesS
            .filter { it !is LoadFailed }
            .map<List<Any?>> { it as List<Any?> }
            .startWith(Flowable.just(emptyList()))
            .distinctUntilChanged()
            .shareReplayLatest()
        // Recomputed when either the list or guest mode changes; in guest mode the visible list is
        // empty.
        val visibleCompaniesS = Flowable.combineLatest(
            companiesListS,
            guestModeS,
            BiFunction { companies: List<Any?>, guestMode: Boolean -> if (guestMode) emptyList() else companies }
        ).shareReplayLatest()
        // Looks up the chosen id among the loaded companies; an id with no matching DbCompany
        // gives Option(null), handled by unwrap. A new company list re-runs the lookup for the
        // last chosen id. replay(1).autoConnect(0) connects right away and replays the last
        // company, so a choice made before any subscriber exists is still kept.
        val chosenCompanyS = Flowable.combineLatest(
            chooseMembershipCompanyS.map { it.companyId }.shareReplayLatest(),
            companiesListS,
            BiFunction { companyId: Any?, companies: List<Any?> -> Option(companies.firstOrNull { (it as? DbCompany)?.id == companyId }) }
        )
            .unwrap()
            .replay(1).autoConnect(0)
        // The error of each LoadFailed value, passed on through unwrap.
        val companiesErrorS = companiesS.ofType(LoadFailed::class.java)
            .map { Option(it.error) }
            .unwrap()
        val companiesState = CompaniesState(visibleCompaniesS, companiesListS, chosenCompanyS)
        val companiesOutput = CompaniesModelOutput(companiesState, companiesErrorS)
        val companies = companiesOutput.state

        // Takes the token, logout, company list and account-related streams. Its state supplies
        // the contracts, remote accounts, home company and selected account that most later models
        // depend on.
        val accountOutput = accountModel(
            dataRepo, eventS, tokenOptionS, logoutS, companies.companiesS, guestModeS, accountCall,
            accountContractsCall, accountDetailsCall, accountRemoteCall, userAccountS,
            remoteAccountsDetailsS, remoteAccountContractsS, contractChargesS, scheduler
        )
        val account = accountOutput.state
        val contractsS = account.contractsS
        val accountEffectsS = accountOutput.effects
        // Closes the loop to authScreenEmailS built above: the account model's auth events reach
        // it only through this processor.
        account.authEventsS.pipeInto(authEventS)

        val settingsOutput = settingsModel(
            dataRepo, eventS, tokenOptionS, logoutS, settingsCall, settingsUpdateCall, featureSettingsS,
            accountNotificationsSettingsS, torraVioDialogSettingsS, privacySettingS, settingsAction, scheduler
        )
        val settings = settingsOutput.state
        // featureSettingsS is converted with BackpressureStrategy.LATEST, so a slow subscriber
        // only sees the newest settings. The perfect score, clubs and class bookings models share
        // it.
        val featureSettingS = settings.featureSettingsS.toFlowable(BackpressureStrategy.LATEST)
        val settingsEffectsS = settingsOutput.effects

        // distinctUntilChanged keeps the same home company from re-triggering the company query.
        // Downstream, a Unit value stands for no home company.
        val homeCompanyS = presentValues(account.homeCompanyS)
            .distinctUntilChanged()
            .shareReplayLatest()
        // Re-emits on each home company change and on every ten-minute tick. Example: company A at
        // start gives (A, t0), ten minutes later (A, t0+10), and each pair restarts the query in
        // companyResultS.
        val companyRefreshS = Flowable.combineLatest(
            homeCompanyS,
            nowS,
            BiFunction { company: Any, now: LocalDateTime -> Pair(company, now) }
        ).shareReplayLatest()
        // Unit marks the absence of a home company and never triggers a call. The call is a live
        // query that never completes, so switchMap lets go of the last company's query.
        val companyResultS = companyRefreshS
            .filter { (company, _) -> company != Unit }
            .switchMap { companyCall((it.first as? DbCompany)?.id ?: it.first as Long).map { members -> Loaded(members) } }
            .shareReplayLatest()
        // Member lists of Loaded results, wrapped in Option.
        val loadedCompanyS = companyResultS.ofType(Loaded::class.java)
            .map { it.items }
            .map { Option(it) }
            .shareReplayLatest()
        // Errors of LoadFailed values on companyResultS, passed on through unwrap.
        val companyErrorS = companyResultS.ofType(LoadFailed::class.java)
            .map { Option(it.error) }
            .unwrap()
        // When the home company becomes Unit, companyS is cleared with Option(null) instead of
        // keeping the last company's members.
        val noCompanyS = homeCompanyS
            .filter { it == Unit }
            .map { Option(null) }
            .shareReplayLatest()
        // A loaded list, no home company, or an error each set the value; an error also clears it
        // with Option(null).
        val companyS = Flowable.merge(loadedCompanyS, noCompanyS, companyErrorS.map { Option(null) })
            .shareReplayLatest()
        val companyState = CompanyState(companyS)
        val companyOutput = CompanyModelOutput(companyState, companyErrorS)
        val company = companyOutput.state
        val selectedCompanyS = company.companyS

        // Receives NewFirebaseToken events plus the token, logout and installation id streams; its
        // effects join the effects stream.
        val firebase = firebaseModel(
            tokenOptionS, logoutS, appVersionName, appInstallationIdS,
            eventS.ofType(AppEvent.System.NewFirebaseToken::class.java),
            firebaseCall, firebaseRegisterCall, firebaseUnregisterCall, scheduler
        )
        val appConfigOutput = appConfigModel(
            dataRepo, eventS, appConfigCall, appConfigFetch, appConfigDetailsFetch, logoutS,
            supportedLanguages, tokenOptionS, scheduler
        )
        // The same stream as logoutS, passed under this name to the clubs, selected club, home,
        // units and navigation logic.
        val logoutEventS = logoutS
        val appConfig = appConfigOutput.state
        val appConfigEffectsS = appConfigOutput.effects

        // Its servicesS and connectionsS go to the navigation model.
        val trackingOutput = trackingServicesModel(
            dataRepo, eventS, authState.tokenS, trackingServicesS, trackingServicesFetch, trackingServicesCall,
            trackingServicesMutation, trackingServicesCommand, trackingServiceConfigCall,
            trackingServiceDisconnectCommand, scheduler
        )
        val tracking = trackingOutput.state
        val trackingEffectsS = trackingOutput.effects

        // Reads the tracking services with their configurations; goalS from its state goes to
        // navigation.
        val goalOutput = goalModel(
            dataRepo, eventS, authState.tokenS, goalS, trackingServicesWithConfigurationsS,
            goalCall, goalUpdateCall, scheduler
        )
        val goal = goalOutput.state
        val goalEffectsS = goalOutput.effects

        // Destruction of the QR code screen, handed to the check-in model as Unit.
        val checkInScreenDestroyedS = screenLifecycleEvents(
            eventS, Screen.CHECK_IN_GENERATE_QR_CODE, LifecycleCallbackType.DESTROY
        )
        // Gets the 300 ms currentTimeS ticks, the finest clock here, together with the remote
        // accounts and the check-in calls.
        val checkInOutput = checkInModel(
            eventS, checkInScreenDestroyedS.map { Unit }, authState.tokenS, currentTimeS,
            account.remoteAccountsS, checkInCall, checkInCommand, checkInDetailsCommand, checkInFetch, scheduler
        )
        val checkIn = checkInOutput.state
        val checkInEffectsS = checkInOutput.effects

        val installationOutput = installationModel(
            eventS, authState.tokenS, appInstallationIdS, installationCall, installationUpdateCall, scheduler
        )
        val installation = installationOutput.state
        val installationEffectsS = installationOutput.effects

        // Counts validation requests so the update prompt shows only once
        val validateUpdateRequestS = eventS.ofType(AppEvent.System.InAppUpdate::class.java)
            .ofType(AppEvent.System.InAppUpdate.ValidateUpdateRequest::class.java)
            .map { Unit }
        // scan emits its seed 0 before any request, then 1, 2, 3 for each request.
        val updateRequestCountS = validateUpdateRequestS.scan(0, BiFunction { count: Int, _: Unit -> count + 1 })
        // true only while the count is exactly 1. Traced: 0, 1, 2, 3 maps to false, true, false,
        // false, and distinctUntilChanged emits false, true, false.
        val updateAvailableS = updateRequestCountS
            .map { count -> count == 1 }
            .distinctUntilChanged()
            .shareReplayLatest()
        val inAppUpdateState = InAppUpdateState(updateAvailableS)
        val inAppUpdateOutput = InAppUpdateOutput(inAppUpdateState)

        val referralsOutput = referralsModel(
            dataRepo, eventS, authState.tokenS, account.selectedRemoteAccountS, referralsDetailsS, referralsFetch,
            scheduler
        )
        val referrals = referralsOutput.state
        val referralsEffectsS = referralsOutput.effects

        // Sees only InternalEvent events, not the full event stream, and gets the home company,
        // ten-minute ticks, guest mode and feature settings.
        val perfectScoreOutput = perfectScoreModel(
            eventS.ofType(InternalEvent::class.java), homeCompanyS, nowS, authState.tokenS, dataRepo, guestModeS,
            featureSettingS, account.selectedRemoteAccountS, perfectScoreS, perfectScoreLevelsS,
            perfectScoreSettingsS, perfectScoreFetch, perfectScoreLevelsFetch, scheduler
        )
        val perfectScore = perfectScoreOutput.state
        val perfectScoreEffectsS = perfectScoreOutput.effects

        val internalEventS = eventS.ofType(InternalEvent::class.java)
        val clubsTokenS = authState.tokenS
        val clubsRemoteAccountS = account.selectedVisibleDetailsS
        // Gets a Unit every fifteen minutes, first at subscription, from quarterTimeS, besides the
        // ten-minute ticks, visible companies and logout.
        val clubsOutput = clubsModel(
            internalEventS, dataRepo, clubsTokenS, homeCompanyS, clubsRemoteAccountS, nowS,
            quarterTimeS.map { Unit }, featureSettingS, logoutEventS, companies.visibleCompaniesS, clubsS,
            visibleClubsS, clubsCommand, favouriteClubS, clubsCall, clubDetailsCall, norsaLiaType, scheduler
        )
        val clubs = clubsOutput.state
        val clubsEffectsS = clubsOutput.effects

        // Its trainerClubS feeds trainers and payments, and its purchaseClubS feeds products,
        // pending orders and cart.
        val selectedClubOutput = selectedClubModel(
            eventS, account.remoteAccountsS, clubs.clubsListS, logoutEventS, initialClubId, initialCompanyId
        )
        val selectedClub = selectedClubOutput.state
        val selectedClubEffectsS = selectedClubOutput.effects

        // The trainers model gets only User events.
        val userEventS = eventS.ofType(AppEvent.User::class.java)
        val trainersTokenS = authState.tokenS
        val trainerClubS = selectedClub.trainerClubS
        val purchaseClubS = selectedClub.purchaseClubS
        val trainersOutput = trainersModel(
            dataRepo, userEventS, trainersTokenS, homeCompanyS, trainerClubS, account.selectedRemoteAccountS,
            trainersFetch, favouriteTrainersS, trainerDetailsFetch, trainerScheduleFetch, trainerBookFetch,
            trainersCall, trainerDetailsCall, scheduler
        )
        val trainers = trainersOutput.state
        val trainersEffectsS = trainersOutput.effects

        val pushNotificationsOutput = pushNotificationsModel(
            dataRepo, eventS, authState.tokenS, homeCompanyS, account.selectedRemoteAccountS, pushNotificationsS,
            pushNotificationsFetch, pushNotificationReadFetch, pushNotificationDeleteQuery
        )
        val pushNotifications = pushNotificationsOutput.state
        val pushNotificationsEffectsS = pushNotificationsOutput.effects

        val introOutput = introModel(eventS.ofType(InternalEvent::class.java), introShown)

        val firebasePushS = eventS.ofType(AppEvent.System.FirebasePush::class.java)
        // Push payloads go through unwrap, and each remaining one becomes a Unit effect.
        val pushPayloadS = firebasePushS.map { Option(it.payload) }.unwrap()
        val pushEffectS = pushPayloadS.map { Unit }

        val pushTokenS = authState.tokenS
        // onBackpressureLatest keeps only the newest token while a call is pending, and
        // switchMapSingle drops a pending registration when a newer token arrives. Dialog results
        // from here are merged into dialogsS.
        val registeredPushTokenS = pushTokenS.unwrap()
            .onBackpressureLatest()
            .switchMapSingle { pushTokenFetch(it).toResult() }
            .shareEvents()

        val participantsTokenS = authState.tokenS
        val participantsRemoteAccountS = account.selectedRemoteAccountS
        // Only Refresh events scoped to CLASSES reload the participants.
        val participantsRefreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
            .filter { it.scope == RefreshScope.CLASSES }
            .cast(AppEvent.User.Refresh::class.java)
            .map { Unit }
            .shareEvents()
        // The repository takes Observables, so each Flowable is converted. replay(1).refCount()
        // shares the latest selected account among the repository's subscribers while at least one
        // stays subscribed.
        val participantsOutput: FetchOutputI<RemoteAccountI, ClassParticipants> = dataRepo.fetchClassesParticipants(
            participantsTokenS.toObservable(),
            participantsRemoteAccountS.map { it }.replay(1).refCount(),
            participantsRefreshS.toObservable()
        )
        // Message values on the participants stream become error text, passed through unwrap.
        val participantsErrorS = participantsOutput.streamS.toFlowable(BackpressureStrategy.LATEST).ofType(Message::class.java)
            .map { Option(it.text) }
            .unwrap()
        // Starts false so the loading state has a value before the repository reports one.
        val participantsLoadingS = participantsOutput.isLoadingS.startWith(false)
        val participantsState = ClassParticipantsState(participantsLoadingS)
        val participantsModelOutput = ClassParticipantsOutput(participantsState, participantsErrorS)

        // Receives only Classes events; its favouriteClassIdsS goes on to the schedule model.
        val favouriteClassesOutput = favouriteClassesModel(
            eventS.ofType(AppEvent.User.Classes::class.java), authState.tokenS, favouriteClassesS,
            favouriteClassesCall, favouriteClassesFetch
        )
        val favouriteClasses = favouriteClassesOutput.state
        val favouriteClassesEffectsS = favouriteClassesOutput.effects

        // Gets refreshS and the stream built by buildRetryingStream over bookingsRefreshS; that
        // processor is filled by class bookings further down, so the schedule model's subscription
        // sees check-in bookings emitted after it was built.
        val scheduleOutput = scheduleModel(
            dataRepo, refreshS, account.accountDetailsS, account.accountContractsS, authState.tokenS,
            scheduleFetch, scheduleDetailsFetch, scheduleFiltersFetch, scheduleZonesFetch, account.remoteAccountsS,
            nowS, clubs.selectedClubS, favouriteClasses.favouriteClassIdsS,
            buildRetryingStream(bookingsRefreshS, checkInFetch), scheduler
        )
        val schedule = scheduleOutput.state
        val scheduleEffectsS = scheduleOutput.effects

        val bannerOutput = bannerModel(
            eventS.ofType(AppEvent.User.OpenBanner::class.java), homeCompanyS, bannerFetch
        )
        val banner = bannerOutput.state
        val bannerEffectsS = bannerOutput.effects

        // Its eventsS is scanned for Dialog values, which are merged into dialogsS.
        val messages = messagesModel(eventS, authState.tokenS, messagesFetch, scheduler)

        val homeOutput = homeModel(eventS, account.remoteAccountsS, logoutEventS, homeSections)
        val home = homeOutput.state
        val homeEffectsS = homeOutput.effects
        // selectedTabS is moved onto the scheduler and made distinct before it reaches the class
        // bookings model.
        val selectedTabS = home.selectedTabS
            .subscribeOn(scheduler)
            .distinctUntilChanged()

        // Gets the module, selected tab, ten-minute ticks, favourites and feature settings. Its
        // bookings, upcoming bookings, dialogs, navigation and check-in bookings are used by later
        // models.
        val classBookingsOutput = classBookingsModel(
            eventS, dataRepo, moduleS, authState.tokenS, selectedTabS, nowS, homeCompanyS,
            account.selectedVisibleDetailsS, classesFetch, classDetailsFetch, classBookCall, classBookFetch,
            classBookingsS, classCancelFetch, waitingListFetch, selectedCompanyS, featureSettingS, scheduler,
            favouriteSettingsS, favouriteClubS, favouriteTrainersS, favouriteClassesS
        )
        val classBookings = classBookingsOutput.state
        val classBookingsEffectsS = classBookingsOutput.effects

        val membershipOutput = membershipModel(
            eventS, authState.tokenS, account.remoteAccountsS, contractsS, account.contractChargesS, nowS,
            membershipCall, membershipDetailsCall, scheduler
        )
        val membership = membershipOutput.state
        val membershipEffectsS = membershipOutput.effects
        // Each check-in booking goes into bookingsRefreshS, which drives buildRetryingStream
        // inside the schedule model.
        classBookings.checkInBookingsS.pipeInto(bookingsRefreshS)

        val onlineJoin = onlineJoinModel(
            eventS.ofType(AppEvent.System.LoadOnlineJoinUrl::class.java), onlineJoinUrlQuery, scheduler
        )

        // Uses clubsCommand, the same function given to the clubs model; its cardS and
        // cardNavigationS go to navigation.
        val membershipCardOutput = membershipCardModel(
            companies.companiesS, account.membershipsS, guestModeS, clubsCommand, scheduler
        )
        val membershipCard = membershipCardOutput.state
        val membershipCardEffectsS = membershipCardOutput.effects

        // Opening hours are re-evaluated every minute.
        val openingHours = openingHoursState(clubs.homeClubDetailsS, clubs.peopleInClubsS, minuteTimeS)

        // Reads bookings, the torraVio settings and classesFetch; its dialogs join dialogsS.
        val torraVioOutput = torraVioModel(
            eventS, classBookings.bookingsS, settings.torraVioSettingsS, classesFetch, selectedCompanyS,
            torraVioQuery, scheduler
        )
        val torraVio = torraVioOutput.state
        val torraVioEffectsS = torraVioOutput.effects

        // Its navigationS feeds the navigation model.
        val invoicesOutput = invoicesModel(eventS, authState.tokenS, invoicesCall, scheduler)
        val invoices = invoicesOutput.state
        val invoicesEffectsS = invoicesOutput.effects

        // Its navigationS feeds the navigation model.
        val challengesOutput = challengesModel(eventS, authState.tokenS, challengesFetch, scheduler)
        val challenges = challengesOutput.state
        val challengesEffectsS = challengesOutput.effects

        // Combines 300 ms time ticks with the install time and the stored prompt settings; its
        // effects join the effects stream.
        val rateApp = rateAppModel(
            eventS, currentTimeS, appInstallTimeS, rateAppPromptSettingsS, rateAppPromptAction
        )

        // The contract model and the contract documents model below both receive every Contract
        // event.
        val contractOutput = contractModel(
            eventS.ofType(AppEvent.User.Account.Contract::class.java), authState.tokenS, contractsS,
            contractCommand, scheduler
        )
        val contract = contractOutput.state
        val contractEffectsS = contractOutput.effects

        // The home club id is read from the selected visible details: the inner value is taken as
        // RemoteAccountDetails, and missing details give Option(null). The result is converted
        // with LATEST backpressure.
        val contractDocumentsOutput = contractDocumentsModel(
            eventS.ofType(AppEvent.User.Account.Contract::class.java), authState.tokenS, contractDocumentsFetch,
            scheduler, account.selectedVisibleDetailsS.map { Option(((it as Option<*>).value as com.talsatro.nortevan.data.RemoteAccountDetails?)?.homeClubId) }.toFlowable(BackpressureStrategy.LATEST)
        )
        val contractDocuments = contractDocumentsOutput.state
        val contractDocumentsEffectsS = contractDocumentsOutput.effects

        val favouriteSettingsOutput = favouriteSettingsModel(eventS, favouriteSettingsS, favouriteSettingsFetch)
        val favouriteSettings = favouriteSettingsOutput.state
        val favouriteSettingsEffectsS = favouriteSettingsOutput.effects

        // Its paymentMethodsS and paymentPlansS go to torreRex, and paymentSummaryS to products.
        val paymentsOutput = paymentsModel(
            eventS, dataRepo, authState.tokenS, selectedClub.trainerClubS, paymentsSummaryFetch,
            paymentsDetailsFetch, paymentsFetch, trainerDetailsFetch, paymentMethodsFetch, nowS, scheduler
        )
        val payments = paymentsOutput.state
        val paymentsEffectsS = paymentsOutput.effects

        // Its bookingsS is merged with class bookings in the upcoming bookings model.
        val torreRexOutput = torreRexModel(
            eventS, authState.tokenS, homeCompanyS, account.selectedRemoteAccountS, clubs.clubsListS,
            trainers.trainersS, dataRepo, torreRexBookingsS, payments.paymentMethodsS, payments.paymentPlansS
        )
        val torreRex = torreRexOutput.state
        val torreRexEffectsS = torreRexOutput.effects

        // Only the state is kept; it has no effects stream here.
        val upcomingBookings = upcomingBookingsModel(
            eventS, classBookings.upcomingBookingsS, torreRex.bookingsS
        ).state

        // Its productsS is read by the cart model.
        val productsOutput = productsModel(
            dataRepo, eventS, authState.tokenS, nowS, account.remoteAccountsS, homeCompanyS, purchaseClubS,
            productsFetch, paymentMethodsFetch, productPaymentPlansFetch, productPaymentPlansS,
            account.activeContractS, productDetailsFetch, payments.paymentSummaryS
        )
        val products = productsOutput.state
        val productsEffectsS = productsOutput.effects

        // Shares membershipCall and membershipDetailsCall with the membership model.
        val pendingOrdersOutput = pendingOrdersModel(
            eventS, authState.tokenS, nowS, account.remoteAccountsS, purchaseClubS, membershipCall,
            membershipDetailsCall, pendingOrdersS, dbPendingOrdersS, pendingOrdersAction, pendingOrdersFetch,
            pendingOrderStatusFetch, scheduler
        )
        val pendingOrders = pendingOrdersOutput.state
        val pendingOrdersEffectsS = pendingOrdersOutput.effects

        val cartOutput = cartModel(eventS, authState.tokenS, purchaseClubS, products.productsS, cartFetch, scheduler)
        val cart = cartOutput.state
        val cartEffectsS = cartOutput.effects

        val visitsOutput = visitsModel(eventS, dataRepo, authState.tokenS, homeCompanyS, account.selectedRemoteAccountS)
        val visits = visitsOutput.state
        val visitsEffectsS = visitsOutput.effects

        // Uses passwordFetch, the same function that serves reset password above.
        val changePasswordOutput = changePasswordModel(
            eventS.ofType(AppEvent.User.Auth.ChangePassword::class.java), passwordFetch
        )
        val changePassword = changePasswordOutput.state
        val changePasswordEffectsS = changePasswordOutput.effects

        val classRatingOutput = classRatingModel(
            eventS, authState.tokenS, account.selectedRemoteAccountS, homeCompanyS, classRatingCall,
            classRatingSubmitCall, unratedClassesVisitsS, dataRepo
        )
        val classRating = classRatingOutput.state
        val classRatingEffectsS = classRatingOutput.effects

        // Only the deep link effects are used.
        val deepLinkEffectsS = deepLinkModel(eventS).effects

        // Pushes and account refresh requests trigger a data refresh
        val refreshingPushS = eventS.ofType(AppEvent.System.FirebasePush::class.java)
        Flowable.mergeArray(refreshingPushS.filter { it.refreshData }, account.refreshRequestS)
            .map { Unit }
            .pipeInto(refreshS)
        // Each Home START schedules its own refresh one minute later on the given scheduler, so
        // two starts a few seconds apart give two refreshes.
        val homeStartedS = screenLifecycleEvents(eventS, Screen.HOME, LifecycleCallbackType.START)
            .delay(1L, TimeUnit.MINUTES, scheduler)
        homeStartedS.map { Unit }.pipeInto(refreshS)

        val updateUnitsS = eventS.ofType(AppEvent.User.Settings.UpdateUnits::class.java)
        // The first value is the stored units, or a default Units() when none was given.
        val chosenUnitsS = updateUnitsS
            .map { it.units }
            .startWith(units ?: Units())
        // Logout resets the units to a default Units().
        val unitsChangesS = Flowable.merge(chosenUnitsS, logoutEventS.map { Units() })
        val unitsS = unitsChangesS
            .distinctUntilChanged()
            .shareReplayLatest()

        // Dialogs from push token registration, schedule effects, messages, class bookings and
        // torraVio, shown through sideEffects.
        val dialogsS = Flowable.mergeArray(
            registeredPushTokenS.ofType(Dialog::class.java),
            schedule.scheduleEffectsS.ofType(Dialog::class.java),
            messages.eventsS.ofType(Dialog::class.java),
            classBookings.dialogsS,
            torraVio.dialogsS
        )

        val resumedS = lifecycleEvents(eventS, resumeType)
        // Drops the resume marked isFirst, so only returns to a running app count as resumed.
        val appResumedS = resumedS
            .filter { it.isFirst.not() }
            .map { Unit }
        val pausedS = lifecycleEvents(eventS, LifecycleCallbackType.PAUSE)
        val appPausedS = pausedS.map { Unit }
        val permissionUpdateS = eventS.ofType(AppEvent.System.PermissionUpdate::class.java)
        // Repeated permission sets are dropped by distinctUntilChanged.
        val permissionsS = permissionUpdateS
            .map { it.permissions }
            .distinctUntilChanged()
        val fineLocationGrantedS = eventS.ofType(AppEvent.System.FineLocationPermissionGranted::class.java)
        val locationGrantedS = fineLocationGrantedS.map { Unit }
        val openAppSettingsS = eventS.ofType(AppEvent.User.OpenAppSettings::class.java)
        val openAppSettingsEffectS = openAppSettingsS.map { SettingsIntentAction.OPEN_APP_SETTINGS }
        val shareTextS = eventS.ofType(AppEvent.User.ShareText::class.java)
        val shareTextEffectS = shareTextS.map { Share(it.text) }
        // The club's contacts: write an e-mail, dial a number, show the club on the map.
        val contactClubEffectS = Flowable.merge(
            eventS.ofType(AppEvent.User.SendEmail::class.java).map<Any> { app.output.SendEmail(it.email) },
            eventS.ofType(AppEvent.User.DialPhone::class.java).map<Any> { app.output.DialPhone(it.phone) },
            eventS.ofType(AppEvent.User.OpenMap::class.java).map<Any> { app.output.OpenMap(it.location, it.navigate) })
        val navigationTokenS = authState.tokenS
        // true while the token Option holds a value.
        val loggedInS = navigationTokenS.map { it.isPresent() }
        val navigationRemoteAccountsS = account.remoteAccountsS
        // Arguments are positional, so their order must match navigationModel's parameters. Remote
        // accounts are reduced to whether any exist.
        val navigationOutput = navigationModel(
            eventS, emailCheckSuccessS, loggedInS, navigationRemoteAccountsS.map { it.isNotEmpty() },
            account.accountNavigationS, authState.authNavigationS, schedule.scheduleNavigationS,
            authState.loginStateS, account.profileNavigationS, account.membershipNavigationS,
            account.contractNavigationS, classBookings.bookingNavigationS, tracking.servicesS,
            tracking.connectionsS, goal.goalS, schedule.scheduleEffectsS, logoutEventS, membershipCard.cardS,
            membershipCard.cardNavigationS, guestModeS, invoices.navigationS, challenges.navigationS,
            favouriteClasses.favouriteClassesNavigationS, contractDocuments.navigationS, scheduler
        )
        val navigationS = navigationOutput.navigationS
        val screenS = navigationOutput.screenS

        val newFirebaseTokenS = eventS.ofType(AppEvent.System.NewFirebaseToken::class.java)
        // The effect carries the new token string itself.
        val newFirebaseTokenEffectS = newFirebaseTokenS.map { it.token }
        val firebaseEffectsS = firebase.effects
        val introEffectsS = introOutput.effects
        val rateAppEffectsS = rateApp.effects
        // unitsS.skip(1) hides the starting units, so only units changed after start reach
        // sideEffects.
        val appSideEffectsS = sideEffects(
            dialogsS, unitsS.skip(1), appResumedS, appPausedS, permissionsS, locationGrantedS, navigationS, scheduler
        )
        // One merged effects stream for the UI. mergeArray does not delay errors, so an error from
        // any source ends the merged stream for every effect.
        val effectsS = Flowable.mergeArray(
            accountEffectsS,
            appConfigEffectsS,
            authEffectsS,
            bannerEffectsS,
            torreRexEffectsS,
            contractDocumentsEffectsS,
            changePasswordEffectsS,
            checkInEffectsS,
            installationEffectsS,
            selectedClubEffectsS,
            classBookingsEffectsS,
            visitsEffectsS,
            torraVioEffectsS,
            clubsEffectsS,
            membershipCardEffectsS,
            companiesOutput.effects,
            deepLinkEffectsS,
            contractEffectsS,
            membershipEffectsS,
            challengesEffectsS,
            scheduleEffectsS,
            firebaseEffectsS,
            cartEffectsS,
            companyOutput.effects,
            introEffectsS,
            favouriteClassesEffectsS,
            favouriteSettingsEffectsS,
            invoicesEffectsS,
            participantsModelOutput.effects,
            pushEffectS,
            goalEffectsS,
            Flowable.never(),
            trackingEffectsS,
            pushNotificationsEffectsS,
            pendingOrdersEffectsS,
            paymentsEffectsS,
            perfectScoreEffectsS,
            productsEffectsS,
            rateAppEffectsS,
            classRatingEffectsS,
            referralsEffectsS,
            newFirebaseTokenEffectS,
            homeEffectsS,
            settingsEffectsS,
            shareTextEffectS,
            trainersEffectsS,
            openAppSettingsEffectS,
            contactClubEffectS,
            appSideEffectsS
        ).shareEvents()

        val locationUpdateS = eventS.ofType(AppEvent.System.LocationUpdate::class.java)
        // Location updates go through throttleUpdates before they are shared.
        val locationS = locationUpdateS
            .map { it.location }
            .throttleUpdates()
            .shareReplayLatest()
        val networkStatusUpdateS = eventS.ofType(AppEvent.System.NetworkStatusUpdate::class.java)
        // Starts as connected, so the app counts as online until the first network status update
        // arrives.
        val networkAvailableS = networkStatusUpdateS
            .map { it.isConnected }
            .startWith(true)
            .shareReplayLatest()
        // Only email check successes whose data is present lead to navigation.
        val emailCheckNavigationS = emailCheckSuccessS
            .map { Option(it.data) }
            .filter { it.isPresent() }
            .map { Unit }
        val loggedOutNavigationS = authState.loggedOutNavigationS
        // Email check navigation merged with AuthState's logged-out navigation.
        val authNavigationEventsS = emailCheckNavigationS.mergeWith(loggedOutNavigationS).shareEvents()

        val participantsStateOut = participantsModelOutput.state
        val inAppUpdate = inAppUpdateOutput.state
        // Positional arguments: the order must match AppState's constructor, and two states of the
        // same type swapped here would still compile.
        return AppState(
            account, appConfig, authState, guestModeState, banner, torreRex, contractDocuments,
            pendingOrders, changePassword, checkIn, installation, selectedClub, classBookings, visits,
            participantsStateOut, torraVio, clubs, companies, membershipCard, contract, membership, schedule,
            cart, company, favouriteClasses, favouriteSettings, goal, openingHours, tracking, pushNotifications,
            onlineJoin, upcomingBookings, perfectScore, payments, products, classRating, referrals, settings,
            trainers, effectsS, minuteTimeS, nowS, quarterTimeS, todayS, dialogsS, screenS, networkAvailableS,
            locationS, moduleS, inAppUpdate, authNavigationEventsS, unitsS
        )
    }

    /**
     * Turns values put into bookingsRefreshS into repository fetches: each value passes through
     * unwrap, is taken as a Long id and goes to fetchCall. As bookingsRefreshS is a
     * BehaviorProcessor, a subscriber arriving late still triggers a fetch for the latest value.
     */
    @JvmStatic
    fun buildRetryingStream(bookingsRefreshS: BehaviorProcessor<Any>, fetchCall: (Long) -> Flowable<List<DbClub>>): Flowable<*> {
        val bookingS = bookingsRefreshS
            .map { Option(it) }
            .unwrap()
        // flatMap keeps every fetch alive: a new value starts another fetch without ending the
        // previous one, and results arrive in the order the fetches emit.
        val fetchedS = bookingS.flatMap { fetchCall(it as Long) }
        // Each fetched list is wrapped in an Option before being shared.
        val resultS = fetchedS
            .map { it }
            .map { Option(it) }
            .shareReplayLatest()
        // distinctUntilChanged holds back a fetch result equal to the one just before it.
        return resultS.distinctUntilChanged()
    }
}
