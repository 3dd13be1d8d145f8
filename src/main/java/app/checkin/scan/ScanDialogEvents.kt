package app.checkin.scan

/** The positive answer of a check-in dialog. */
object AcceptClicked : CheckInScanAction()

/** The negative answer of a check-in dialog. */
object DeclineClicked : CheckInScanAction()

/** The dialog asked for the app's settings. */
object OpenSettingsClicked : CheckInScanAction()

/** The dialog asked for another screen. */
object ChooseScreenClicked : CheckInScanAction()

/** The check-in screen was shown. */
object ScreenShown : CheckInScanAction()
