/*
 * Wires every screen's model into the provider holders. install() hands each AppProviders or
 * wiring.Providers member a Lazy from hub. On first read, hub casts the model to a two-argument
 * function, passes it to ProviderFactory with 0, and invokes the result. Both casts in hub are
 * unchecked, so a model whose result doesn't fit the member's type fails where the value is used,
 * not during install. The rate-class and class-signup members are lambdas that build a fresh Lazy
 * on every call; each other member is handed a single Lazy.
 */
package app.wiring

import app.navigation.ProviderFactory

/**
 * Sets AppProviders' screen models: each screen's model function, run against the app state
 * (through ProviderFactory's event hub) on the first read of the screen's member.
 */
object ScreenModels {

    /**
     * Each call reassigns every member with new Lazy instances, so a hub computed before a second
     * install is not carried over.
     */
    fun install() {
        app.environment.EnvironmentProviders.install()
        // Objects, `.instance` singletons and function references all go into hub as plain
        // Function2 values. hub drops their parameter types, so a model with the wrong parameters
        // is not caught here. A few members take a ScreenRef rather than a LazyRef; both get the
        // same kind of Lazy.
        AppProviders.eventModule = ScreenRef(hub(WelcomeModelFunction))
        AppProviders.emailEventHub = LazyRef(hub(EmailModelBinding))
        AppProviders.passwordEventHub = LazyRef(hub(PasswordModelFactory))
        AppProviders.noPasswordEventHub = LazyRef(hub(NoPasswordModelBinder.instance))
        AppProviders.resetPasswordEventHub = LazyRef(hub(ResetPasswordModel.X))
        AppProviders.resetPasswordSuccessEventHub = LazyRef(hub(ResetPasswordSuccessModel.X))
        // Function references such as ::registrationModel pass through hub the same way as the
        // model objects.
        AppProviders.registration = LazyRef(hub(::registrationModel))
        AppProviders.membershipEventHub = LazyRef(hub(MembershipModelBinder.instance))
        AppProviders.findMembershipCompaniesEventHub = LazyRef(hub(::findMembershipCompaniesModel))
        AppProviders.findMembershipConfirmEmailEventHub = LazyRef(hub(::findMembershipConfirmEmailModel))
        AppProviders.findMembershipEmail = ScreenRef(hub(::findMembershipEmailModel))
        AppProviders.home = ScreenRef(hub(HomeModel))
        AppProviders.eventHubProvider = ScreenRef(hub(ObroBexModelFactory))
        AppProviders.classes = LazyRef(hub(::classesScheduleModel))
        AppProviders.filterEventHubHolder = LazyRef(hub(ClassesFilterModelBinder.instance))
        AppProviders.participantsEventHubHolder = LazyRef(hub(::classesParticipantsModelImpl))
        // The lambda feeds rateClassScreenEvents(e) to rateClassModelImpl, not the raw events.
        // Because the member is a function that builds and reads a new Lazy on each call, every
        // call runs ProviderFactory again and yields a separate hub.
        AppProviders.rateClassPresenterFactory = { hub<EventHub>({ o: app.output.AppModelOutput, e: io.reactivex.Observable<Any> -> rateClassModelImpl(o, rateClassScreenEvents(e)) }).value }
        AppProviders.clubsPresenterProvider = LazyRef(hub(ClubsModelFactory))
        AppProviders.clubDetailsPresenterProvider = LazyRef(hub(::clubDetailsModel))
        AppProviders.openingHoursPresenterProvider = LazyRef(hub(OpeningHoursModelFactory))
        AppProviders.norsaLiaHub = LazyRef(hub(::norsaLiaModelImpl))
        AppProviders.mapHub = LazyRef(hub(MapModelFunction))
        AppProviders.checkInClubSelection = LazyRef(hub(CheckInClubSelectionModelFunction))
        AppProviders.checkInGenerateQrCode = LazyRef(hub(CheckInGenerateQrCodeModel))
        AppProviders.checkInScanQrCode = LazyRef(hub(CheckInScanQrCodeModelFunction))
        AppProviders.bookedTrainings = LazyRef(hub(BookedPersonalTrainingsModel.X))
        AppProviders.ptTrainers = LazyRef(hub(PtTrainersModelBinding))
        AppProviders.ptTrainersFilter = LazyRef(hub(PtTrainersFilterModelBinding))
        AppProviders.trainer = LazyRef(hub(TrainerModelFunction))
        AppProviders.bookPersonalTrainings = LazyRef(hub(BookPersonalTrainingsModelFunction))
        AppProviders.trainerDetails = ScreenRef(hub(TrainerDetailsModel))
        AppProviders.contracts = LazyRef(hub(ContractsModelFunction))
        AppProviders.filterClub = LazyRef(hub(FilterClubModelBinding))
        AppProviders.referrals = LazyRef(hub(::referralsModelImpl))
        AppProviders.referralPrizeDetails = LazyRef(hub(::referralPrizeDetailsModelImpl))
        AppProviders.perfectScoreProvider = LazyRef(hub(PerfectScoreModelFactory))
        AppProviders.goalModule = LazyRef(hub(GoalModel.X))
        AppProviders.goalWizardProvider = LazyRef(hub(GoalWizardModel.X))
        AppProviders.integrationsProvider = LazyRef(hub(IntegrationsModelFunction))
        AppProviders.integrationDetailsProvider = LazyRef(hub(IntegrationDetailsModelFunction))
        AppProviders.settings = LazyRef(hub(SettingsModel.X))
        AppProviders.notificationsSettings = LazyRef(hub(::notificationsSettingsModelImpl))
        AppProviders.privacySettings = LazyRef(hub(PrivacySettingsModelFunction))
        AppProviders.changePassword = LazyRef(hub(ChangePasswordModel))
        AppProviders.torraVio = LazyRef(hub(TorraVioModelFunction))
        AppProviders.productsModule = LazyRef(hub(ProductsModelFunction))
        AppProviders.eventHubHolder = LazyRef(hub(ClassesDetailsModelFunction))
        // The type argument is given outright here, so this member's Lazy is typed Any? rather
        // than inferred from the member.
        AppProviders.classesOfType = LazyRef(hub<Any?>(ClassesOfTypeModelFunction))
        // Like the rate-class factory, each call makes and reads its own Lazy, so every signup
        // presenter gets a fresh hub.
        AppProviders.signupPresenterFactory = { hub<EventHub>(::classSignupModel).value }
        AppProviders.notificationsHistory = ScreenRef(hub(::notificationsHistoryModel))
        // These members belong to wiring.Providers, not AppProviders, but they are wired the same
        // way.
        wiring.Providers.profilePresenter = LazyRef(hub(ProfileModelBinding))
        wiring.Providers.editProfilePresenter = LazyRef(hub(EditProfileModel))
        AppProviders.memberCardProvider = LazyRef(hub(MemberCardModel))
        wiring.Providers.activitiesPresenter = LazyRef(hub(::activitiesModelImpl))
        wiring.Providers.activitiesFilterPresenter = LazyRef(hub(::activitiesFilterModelImpl))
        wiring.Providers.activityDetailsPresenter = LazyRef(hub(::activityDetailsModelImpl))
        wiring.Providers.fullscreenPhotoPresenter = LazyRef(hub(FullscreenPhotoModel.X))
        // The bottom bar and membership bar receive the Lazy itself, without a LazyRef or
        // ScreenRef around it.
        support.ScreenBinder.bottomBarHub = hub(BottomBarModel.X)
        screen.membershipBarHub = hub(MembershipBarModel)
    }

    /** The screen's hub: its model function run against the app state, on first read. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> hub(model: Function2<*, *, *>): Lazy<T> =
        lazy { ProviderFactory(0, model as (Any?, Any?) -> Any?).invoke() as T }
}
