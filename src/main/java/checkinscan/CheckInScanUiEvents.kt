package checkinscan

/*
 * The events of the check-in scan screen, as its model reads them. Those that the screen's views
 * already send stand under the model's names.
 */

/** A tap on a participant of the family list. */
typealias ScanResultUiEvent = app.checkin.scan.ScanResult

/** A family member was chosen for the check-in. */
typealias FamilyMemberUiEvent = app.checkin.scan.ChooseFamilyMemberAction

/** The camera read a code. */
typealias QrCodeScannedUiEvent = app.checkin.scan.QrCodeScannedEvent

/** The toolbar's back arrow was tapped. */
object BackClickUiEvent

/** The help action was tapped. */
object HelpClickUiEvent

/** The scanner was closed. */
object CloseScannerUiEvent

/** The family member picker was asked for. */
object SelectFamilyMemberUiEvent

/** Whether the scanner is shown. */
data class ScannerVisibilityUiEvent(val isVisible: Boolean)

/** No participant is selected yet. */
object NoSelection
