package home

/** The events of the home screen: its lifecycle, its refresh and the taps on its tiles. */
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

object OpenBookingsClicked : HomeEvent()

object OpenChallengesClicked : HomeEvent()

object OpenCheckInClicked : HomeEvent()

object OpenClassesClicked : HomeEvent()

object OpenClubsClicked : HomeEvent()

object OpenContactClicked : HomeEvent()

/** The courses tile was tapped (it posts the classes tile event): a course is booked through the server's link. */
typealias OpenContractsClicked = app.home.UserEvent.ClassesAction.TileTap

object OpenFaqClicked : HomeEvent()

object OpenFriendsClicked : HomeEvent()

object OpenGoalsClicked : HomeEvent()

object OpenMapClicked : HomeEvent()

object OpenNewsClicked : HomeEvent()

object OpenNotificationsClicked : HomeEvent()

/** The facility tile was tapped: a facility is booked through the server's link. */
typealias OpenPaymentsClicked = app.home.UserEvent.FacilityAction.TileTap

object OpenProfileClicked : HomeEvent()

object OpenQrCodeClicked : HomeEvent()

object OpenScheduleClicked : HomeEvent()

object OpenSettingsClicked : HomeEvent()

object OpenShopClicked : HomeEvent()

object OpenStatsClicked : HomeEvent()

object OpenTrainersClicked : HomeEvent()

object OpenVouchersClicked : HomeEvent()

object OpenWorkoutsClicked : HomeEvent()
