package app.home

/**
 * An event of the home screen; the mappers beside it turn each into the app's event. A click that
 * Home's views send under another name stands for that tap.
 */
sealed class HomeEvent

/** The perfect score tile was tapped. */
typealias PerfectScoreClicked = Action.PerfectScoreTap

/** The notifications button was tapped. */
typealias NotificationsClicked = Action.NotificationsButton

/** The classes rating tile was tapped. */
typealias ClassesRatingClicked = Action.RateLastClass

/** The goal gauge was tapped. */
typealias GoalClicked = Action.GoalGaugeTap

/** The goal gauge's set-goal button was tapped. */
object GoalWizardClicked : HomeEvent()

/** The alarm settings were asked for. */
object AlarmSettingsClicked : HomeEvent()

/** The classes section was pulled to refresh. */
object ClassesRefreshRequested : HomeEvent()

/** The referrals tile was tapped. */
typealias ReferralsClicked = UserEvent.ReferralsAction.Tap

/** The personal trainings tile's calendar (the trainers) was tapped. */
typealias PtTrainersClicked = Action.OpenPtCalendar

/** A booked personal training of the tile was tapped. */
typealias PtBookedTrainingsClicked = Action.OpenUpcomingPtDetails

/** An in-app update is to be checked. */
object InAppUpdateValidationRequested : HomeEvent()

/** The in-app update failed. */
object InAppUpdateFailure : HomeEvent()

/** The banner was tapped. */
typealias BannerClicked = Action.BannerTap

/** The personal trainings section was pulled to refresh. */
object PtRefreshRequested : HomeEvent()

/** The check-in scan tile was tapped. */
typealias CheckInScanQrCodeClicked = UserEvent.Scanner.ScanQr

/** "Add new memberships" in the drawer was tapped. */
typealias FindMembershipCompaniesClicked = Action.AddNewMembershipsTap

/** The home screen's main button was tapped. */
object ButtonClicked : HomeEvent()
