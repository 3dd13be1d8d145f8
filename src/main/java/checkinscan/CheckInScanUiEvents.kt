package checkinscan

/*
 * The events of the check-in scan screen, as its model reads them. Those that the screen's views
 * already send stand under the model's names; the lambdas of app.checkin.scan.ActionMapper that
 * the model maps them with fix which type each one is.
 */

/** A tap on a participant of the family list. */
typealias ScanResultUiEvent = app.checkin.scan.ScanResult

/** The family member picker was closed (ActionMapper 1 hides it). */
typealias FamilyMemberUiEvent = app.checkin.scan.DeclineClicked

/**
 * The camera read a club's code: the model pairs it with the chosen participant and asks the app
 * model to check the entrance for them, which also ends this scan.
 */
typealias CloseScannerUiEvent = app.checkin.scan.QrCodeScannedEvent

/** The toolbar's back arrow was tapped: the screen to return to is chosen (ActionMapper 2). */
typealias BackClickUiEvent = app.checkin.scan.ChooseScreenClicked

/** The app's settings were asked for, to allow the camera (ActionMapper 4). */
typealias HelpClickUiEvent = app.checkin.scan.OpenSettingsClicked

/** The family member picker was asked for (ActionMapper 0 shows it). */
typealias SelectFamilyMemberUiEvent = app.checkin.scan.AcceptClicked

/** The torch button was tapped: the scan reducer switches the torch on or off. */
object QrCodeScannedUiEvent

/** Whether the scanner is shown. */
data class ScannerVisibilityUiEvent(val isVisible: Boolean)

/** No scan result is shown. */
object NoSelection : app.checkin.scan.GenderCatalog()
