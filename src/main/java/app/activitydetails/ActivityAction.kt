package app.activitydetails

/** What the user chose in the activity details dialog. */
sealed class ActivityAction

object Cancel : ActivityAction()

object Confirm : ActivityAction()

object Start : ActivityAction()

object NoAction : ActivityAction()

/** The events of the activity details screen's action buttons. */
sealed class ActivityDetailsAction

/** No action was taken; the home data is refreshed. */
object ActionNone : ActivityDetailsAction()

/** The third action (cancel the booking) was chosen. */
object ActionTertiary : ActivityDetailsAction()
