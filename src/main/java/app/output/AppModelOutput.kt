package app.output

import app.core.NotificationsButtonBinding
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The app model's output, which every screen model reads: the 52 parts in the order that
 * AppStateFactory.buildAppState builds them (its AppState) and app/wiring/AppComponent.java fills
 * with empty values. Parts 1 to 39 are the features' outputs; then the shared streams, which come
 * in as Flowables (or AppComponent's empty value) and are read as Observables.
 *
 * Several names reach the same part, because the screens were written against different names:
 * `auth`/`login`, `classes`/`classesOutput`, `clubs`/`clubsOutput`/`photoGallery`,
 * `notifications`/`notificationsOutput`, `settings`/`settingsOutput`/`notificationSettings`, the
 * personal-training names `pt`, `ptBooking`, `personalTrainings`, `torreRex`, `torreRexCancellation`,
 * and the contract payment names `contractPayments`, `chargesOutput`, `paymentOutput`, `payments`.
 */
class AppModelOutput(
    val account: AppModelAccount,
    /** The activities timeline. */
    val activitiesTimeline: AccountExtrasOutput,
    val auth: AuthAppOutput,
    val appType: AppTypeAppOutput,
    val banner: BannerAppOutput,
    /** The booked personal trainings. */
    val bookedTrainings: AppModelFlags,
    /** The link to buy a contract. */
    val buyContract: BannerExtrasOutput,
    val buyProducts: BuyProductsAppOutput,
    val changePassword: ChangePasswordAppOutput,
    val checkInQrCode: CheckInGenerateQrCodeAppOutput,
    /** The check-in by scanning the club's code. */
    val checkInVerification: CheckInExtrasOutput,
    /** The club chosen for check-in. */
    val checkInStatus: CheckInStatusOutput,
    val classes: ClassesAppOutput,
    val classesDetails: ClassesDetailsAppOutput,
    val classesParticipants: ClassesParticipantsAppOutput,
    val classReminders: ClassRemindersOutput2,
    val clubs: ClubsAppOutput,
    /** The membership companies. */
    val companies: ClubsExtrasOutput,
    /** Whether the home company is active and visible. */
    val companyStatus: ContractsAppOutput,
    val contractFreeze: ContractFreezeOutput,
    val contractPayments: ContractPaymentsOutput,
    /** The data refresh. */
    val data: DataAppOutput,
    /** Discounted product prices. */
    val discountedPrices: DataExtrasOutput,
    val familyMembers: FamilyMembersAppOutput,
    /** Favourite class types. */
    val favouriteClasses: FamilyExtrasOutput,
    val favouritesSettings: FavouritesSettingsOutput,
    val goals: GoalAppOutput2,
    /** The home club's information. */
    val clubOutput: HomeClubAppOutput,
    val integrations: IntegrationsAppOutput,
    val notifications: NotificationsAppOutput,
    /** The online-join link. */
    val onlineJoin: NotificationsButtonBinding,
    val overlappingSessions: OverlappingSessionsAppOutput,
    val perfectScore: PerfectScoreAppOutput,
    val pt: PtAppOutput,
    val products: ProductsAppOutput,
    val rateClass: RateClassAppOutput,
    val referrals: ReferralsAppOutput,
    val settings: SettingsAppOutput,
    val trainers: TrainersAppOutput,
    effects: Any,
    minuteTime: Any,
    now: Any,
    quarterTime: Any,
    today: Any,
    dialogs: Any,
    screen: Any,
    networkAvailable: Any,
    location: Any,
    module: Any,
    /** The in-app update part (InAppUpdateAppOutput, or InAppUpdateOutput). */
    val inAppUpdate: Any,
    authNavigation: Any,
    units: Any,
) {
    /** Every feature's one-shot outputs: navigation, dialogs, commands the app executes. */
    val effectsS: Observable<Any> = observe(effects)
    val minuteTimeS: Observable<Any> = observe(minuteTime)
    val nowS: Observable<Any> = observe(now)
    val quarterTimeS: Observable<Any> = observe(quarterTime)
    val todayS: Observable<Any> = observe(today)
    val dialogsS: Observable<Any> = observe(dialogs)
    /** The screen the navigation model chooses. */
    val screenS: Observable<Any> = observe(screen)
    val isOnlineS: Observable<Any> = observe(networkAvailable)
    val userLocationS: Observable<Any> = observe(location)
    val moduleS: Observable<Any> = observe(module)
    val authNavigationS: Observable<Any> = observe(authNavigation)
    val unitsS: Observable<Any> = observe(units)

    /** The actions AppModel hands to its executor. */
    val actionsS: Observable<Any> get() = effectsS

    /** The outputs AppModel feeds back into its own events (those that are app events). */
    val outputS: Observable<Any> get() = effectsS

    val login: AuthAppOutput get() = auth
    val classesOutput: ClassesAppOutput get() = classes
    val clubsOutput: ClubsAppOutput get() = clubs
    val photoGallery: ClubsAppOutput get() = clubs
    val notificationsOutput: NotificationsAppOutput get() = notifications
    val settingsOutput: SettingsAppOutput get() = settings
    val notificationSettings: SettingsAppOutput get() = settings
    val ptBooking: PtAppOutput get() = pt
    val personalTrainings: PtAppOutput get() = pt
    val torreRex: PtAppOutput get() = pt
    val torreRexCancellation: PtAppOutput get() = pt
    val chargesOutput: ContractPaymentsOutput get() = contractPayments
    val paymentOutput: ContractPaymentsOutput get() = contractPayments
    val payments: ContractPaymentsOutput get() = contractPayments

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun observe(source: Any): Observable<Any> = when (source) {
            is Flowable<*> -> (source as Flowable<Any>).toObservable()
            else -> source as Observable<Any>
        }
    }
}
