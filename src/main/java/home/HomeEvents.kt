package home

/** The events of the home screen: its lifecycle, its refresh and the taps on its tiles. */
sealed class HomeEvent

object HomeCreated : HomeEvent()

object HomeStarted : HomeEvent()

/** The in-app update could not be started or finished. */
object InAppUpdateFailed : HomeEvent()

object RefreshRequested : HomeEvent()

object RefreshFinished : HomeEvent()

/** The item at [position] of the home list was chosen. */
data class HomeItemSelected(val position: Int) : HomeEvent()

object OpenBookingsClicked : HomeEvent()

object OpenChallengesClicked : HomeEvent()

object OpenCheckInClicked : HomeEvent()

object OpenClassesClicked : HomeEvent()

object OpenClubsClicked : HomeEvent()

object OpenContactClicked : HomeEvent()

object OpenContractsClicked : HomeEvent()

object OpenFaqClicked : HomeEvent()

object OpenFriendsClicked : HomeEvent()

object OpenGoalsClicked : HomeEvent()

object OpenMapClicked : HomeEvent()

object OpenNewsClicked : HomeEvent()

object OpenNotificationsClicked : HomeEvent()

object OpenPaymentsClicked : HomeEvent()

object OpenProfileClicked : HomeEvent()

object OpenQrCodeClicked : HomeEvent()

object OpenScheduleClicked : HomeEvent()

object OpenSettingsClicked : HomeEvent()

object OpenShopClicked : HomeEvent()

object OpenStatsClicked : HomeEvent()

object OpenTrainersClicked : HomeEvent()

object OpenVouchersClicked : HomeEvent()

object OpenWorkoutsClicked : HomeEvent()
