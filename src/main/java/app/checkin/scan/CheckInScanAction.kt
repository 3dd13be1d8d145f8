package app.checkin.scan

/**
 * An action of the check-in scan screen.
 */
abstract class CheckInScanAction
