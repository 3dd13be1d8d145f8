package home

/**
 * The events of the home screen: its lifecycle, its refresh and the taps on its tiles. The home model
 * reads each tap under an Open* name: the tap that Home's views send, or the click that the mappers of
 * app/home/AppEventMapper.kt take (AppEventMapper's case at the same place).
 */
sealed class HomeEvent

object HomeCreated : HomeEvent()

object HomeStarted : HomeEvent()

/** The in-app update could not be started or finished. */
object InAppUpdateFailed : HomeEvent()

/** The home screen was pulled to refresh (the event its view sends). */
typealias RefreshRequested = app.home.UserEvent.HomeScreenRefresh

object RefreshFinished : HomeEvent()

/** The item at [position] of the home list was chosen. */
data class HomeItemSelected(val position: Int) : HomeEvent()

typealias OpenBookingsClicked = app.home.ReferralsClicked

typealias OpenChallengesClicked = app.home.ClassesRatingClicked

/** The upcoming classes tile's book-a-class button was tapped: the classes schedule opens. */
typealias OpenCheckInClicked = app.home.MenuSeparator

typealias OpenClassesClicked = app.home.FindMembershipCompaniesClicked

typealias OpenClubsClicked = app.home.PtTrainersClicked

typealias OpenContactClicked = app.home.InAppUpdateFailure

/** The courses tile was tapped (it posts the classes tile event): a course is booked through the server's link. */
typealias OpenContractsClicked = app.home.UserEvent.ClassesAction.TileTap

typealias OpenFaqClicked = app.home.InAppUpdateValidationRequested

typealias OpenFriendsClicked = app.home.PtRefreshRequested

typealias OpenGoalsClicked = app.home.PerfectScoreClicked

typealias OpenMapClicked = app.home.GoalWizardClicked

typealias OpenNewsClicked = app.home.PtBookedTrainingsClicked

typealias OpenNotificationsClicked = app.home.CheckInScanQrCodeClicked

/** The facility tile was tapped: a facility is booked through the server's link. */
typealias OpenPaymentsClicked = app.home.UserEvent.FacilityAction.TileTap

/** The buy-products tile was tapped. */
typealias OpenProfileClicked = app.home.UserEvent.MarketAction.TileTap

/** An upcoming class on Home was tapped: its details open. */
typealias OpenQrCodeClicked = app.home.MenuItem2

/** A company of the drawer was chosen. */
typealias OpenScheduleClicked = app.home.Action.CompanySelected

/** The check-in tile was tapped: the club to check in at is chosen first. */
typealias OpenSettingsClicked = app.home.UserEvent.Scanner.GenerateQr

/** The manage-memberships tile was tapped. */
typealias OpenShopClicked = app.home.UserEvent.MembershipAction.Tap

typealias OpenStatsClicked = app.home.NotificationsClicked

typealias OpenTrainersClicked = app.home.BannerClicked

typealias OpenVouchersClicked = app.home.GoalClicked

typealias OpenWorkoutsClicked = app.home.ClassesRefreshRequested
