package app.output

import io.reactivex.Observable

/**
 * The app model's output, which every screen model reads (the `*Model*` functions of app/wiring,
 * each taking it with the screen's event stream and returning the screen's state and commands).
 * It only holds what the state factory built: one part per feature (the `*AppOutput` classes of
 * this package) and the shared streams. It does no work itself and holds no state of its own.
 *
 * Several names reach the same part, because the screens were written against different names:
 * `classes`/`classesOutput`, `clubs`/`clubsOutput`, `notifications`/`notificationsOutput`,
 * `settings`/`settingsOutput`/`notificationSettings`, `auth`/`login`, the personal-training
 * names `pt`, `ptBooking`, `personalTrainings`, `torreRex` and `torreRexCancellation`, and the
 * contract payment names `chargesOutput`, `paymentOutput` and `payments`.
 *
 * What no part of this package describes yet (account, session, member, location, trainers,
 * activities, check-in scan, membership companies ...) is kept as a plain stream.
 */
class AppModelOutput(
    // The app model's own two outputs (AppModel): actions run on the main thread, and output
    // events fed back into the model's event relay.
    val actionsS: Observable<*>,
    val outputS: Observable<*>,

    // Feature parts.
    /** Login state: token, e-mail check, progress (membership, no-password, password screens). */
    val auth: AuthAppOutput,
    /** The same auth part, read for the e-mail typed at login (reset password screens). */
    val login: AuthAppOutput,
    val changePassword: ChangePasswordAppOutput,
    /** The entry QR of the user or a family member (check-in QR code screen). */
    val checkInQrCode: CheckInGenerateQrCodeAppOutput,
    /** The class schedule, filter, bookings and selected class (classes and class filter screens). */
    val classes: ClassesAppOutput,
    /** The classes part read by the participants screen. */
    val classesOutput: ClassesAppOutput,
    /** Club lists, filter, selection and favourite club (clubs, check-in club choice, home, opening hours). */
    val clubs: ClubsAppOutput,
    /** The clubs part read by the club details and clubs filter screens. */
    val clubsOutput: ClubsAppOutput,
    /** The clubs part read by the full-screen photos (the selected photo). */
    val photoGallery: ClubsAppOutput,
    /** The home club (privacy settings). */
    val clubOutput: HomeClubAppOutput,
    /** Stored notifications and the selected one (home, notification details). */
    val notifications: NotificationsAppOutput,
    /** The notifications part read by the notifications history. */
    val notificationsOutput: NotificationsAppOutput,
    /** Notification, privacy and feature settings (classes screen). */
    val settings: SettingsAppOutput,
    /** The settings part read by club details and notification settings. */
    val settingsOutput: SettingsAppOutput,
    /** The settings part read for whether class notifications are on (classes screen). */
    val notificationSettings: SettingsAppOutput,
    val perfectScore: PerfectScoreAppOutput,
    val rateClass: RateClassAppOutput,
    /** Referral details, prize id and progress (referrals and prize details). */
    val referrals: ReferralsAppOutput,
    /** Tracking services and connection progress (integrations and integration details). */
    val integrations: IntegrationsAppOutput,
    /** Family members (check-in scan, to choose who checks in). */
    val familyMembers: FamilyMembersAppOutput,
    /** The goal, tracking services and progress (home, goal, goal wizard). */
    val goals: GoalAppOutput,
    /** Personal training: trainer availability, slots, booking and cancelling (classes screen). */
    val pt: PtAppOutput,
    /** The personal-training part read for the slots (classes screen). */
    val ptBooking: PtAppOutput,
    /** The personal-training part read by the booked trainings. */
    val personalTrainings: PtAppOutput,
    /** The personal-training part read by the trainer list and trainer page. */
    val torreRex: PtAppOutput,
    /** The personal-training part read for the last cancelling result (booked trainings). */
    val torreRexCancellation: PtAppOutput,
    /** Contract charges and their progress (contract details). */
    val chargesOutput: ContractPaymentsAppOutput,
    /** The contract payments part read for whether paying is possible (contract details). */
    val paymentOutput: ContractPaymentsAppOutput,
    /** The contract payments part read by home (overdue charges) and the classes screen. */
    val payments: ContractPaymentsAppOutput,

    // Streams and groups not described by a part of this package.
    val account: Observable<*>,
    val accountS: Observable<*>,
    val activities: Observable<*>,
    val agreements: Observable<*>,
    val appConfig: Observable<*>,
    val availableLocationsS: Observable<*>,
    val bodyMeasurements: Observable<*>,
    val booking: Observable<*>,
    val bottomModules: Observable<*>,
    val calendar: Observable<*>,
    val checkIn: Observable<*>,
    val checkInScan: Observable<*>,
    val config: Observable<*>,
    val contractsOutput: Observable<*>,
    val currentTime: Observable<*>,
    val currentUser: Observable<*>,
    val dateTimeFormatS: Observable<*>,
    val device: Observable<*>,
    val emailChange: Observable<*>,
    val emailRefresh: Observable<*>,
    val favorites: Observable<*>,
    val filters: Observable<*>,
    val groups: Observable<*>,
    /** Whether the app is busy; the screens read it under three names. */
    val isAppBusyS: Observable<*>,
    val isBusy: Observable<*>,
    val isBusyS: Observable<*>,
    val isConnected: Observable<*>,
    val isOnlineS: Observable<*>,
    val lastRefreshTime: Observable<*>,
    val locationModel: Observable<*>,
    val locationOutput: Observable<*>,
    val locationSummaryS: Observable<*>,
    val memberOutput: Observable<*>,
    val memberStatus: Observable<*>,
    val membership: Observable<*>,
    val membershipCompanies: Observable<*>,
    val messages: Observable<*>,
    val news: Observable<*>,
    val notificationCenter: Observable<*>,
    val onboarding: Observable<*>,
    val payload: Observable<*>,
    val profile: Observable<*>,
    val ptFilters: Observable<*>,
    val ptTrainers: Observable<*>,
    val sceneS: Observable<*>,
    val screens: Observable<*>,
    val selectedClub: Observable<*>,
    val selectedTrainers: Observable<*>,
    val session: Observable<*>,
    val sessionOutput: Observable<*>,
    val statusS: Observable<*>,
    val subscription: Observable<*>,
    val summaryState: Observable<*>,
    val timeS: Observable<*>,
    val trainerData: Observable<*>,
    val trainerDetails: Observable<*>,
    val trainerFilterS: Observable<*>,
    val trainers: Observable<*>,
    val user: Observable<*>,
    val userLocationS: Observable<*>,
    val userOutput: Observable<*>,
    val workouts: Observable<*>,
    val zoneIdS: Observable<*>,
)
