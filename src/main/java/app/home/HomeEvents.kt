package app.home

/** An event of the home screen; the mappers beside it turn each into the app's event. */
sealed class HomeEvent

/** The perfect score tile was tapped. */
object PerfectScoreClicked : HomeEvent()

/** The notifications button was tapped. */
object NotificationsClicked : HomeEvent()

/** The classes rating tile was tapped. */
object ClassesRatingClicked : HomeEvent()

/** The goal gauge was tapped. */
object GoalClicked : HomeEvent()

/** The goal wizard tile was tapped. */
object GoalWizardClicked : HomeEvent()

/** The alarm settings were asked for. */
object AlarmSettingsClicked : HomeEvent()

/** The classes section was pulled to refresh. */
object ClassesRefreshRequested : HomeEvent()

/** The referrals tile was tapped. */
object ReferralsClicked : HomeEvent()

/** The personal trainers tile was tapped. */
object PtTrainersClicked : HomeEvent()

/** The booked personal trainings tile was tapped. */
object PtBookedTrainingsClicked : HomeEvent()

/** An in-app update is to be checked. */
object InAppUpdateValidationRequested : HomeEvent()

/** The in-app update failed. */
object InAppUpdateFailure : HomeEvent()

/** The banner was tapped. */
object BannerClicked : HomeEvent()

/** The personal trainings section was pulled to refresh. */
object PtRefreshRequested : HomeEvent()

/** The check-in scan button was tapped. */
object CheckInScanQrCodeClicked : HomeEvent()

/** The find-membership tile was tapped. */
object FindMembershipCompaniesClicked : HomeEvent()

/** The home screen's main button was tapped. */
object ButtonClicked : HomeEvent()
