package app.checkin.scan

import checkinscan.QrCodeScannedUiEvent

/*
 * The events that CheckInScanView sends for its buttons, under the names the view gives them;
 * the scan screen's model (app.wiring.CheckInScanQrCodeModelFunction) reads them by type.
 */

/** The torch button was tapped: the model switches the torch on or off. */
fun onFlashIndicatorClick(): Any = QrCodeScannedUiEvent

/** The scan result dialog was answered: the shown result is cleared. */
fun onConfirmDialogResult(): Any = DeclineClicked

/** The camera rationale dialog was closed: the screen is left, as with the back arrow. */
fun onClose(): Any = ChooseScreenClicked

/** The camera rationale dialog asked for the app's settings, to allow the camera. */
fun onGoToSettings(): Any = OpenSettingsClicked

/** The family members the view lists, under the name the view reads. */
val CheckInScanState.familyMembersStates: List<ScanQrCodeFamilyMember> get() = familyMembers
