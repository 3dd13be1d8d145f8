package app.support

/** An event of the check-in scanner, declared beside the scanner's events. */
typealias ScanEvent = app.checkin.scan.ScanEvent

/** An event of the contact dialog: an e-mail address, a phone number or the map was tapped. */
abstract class SupportEvent

/** An action of the trainer availability screen: a day or a free slot was chosen. */
abstract class ViewAction
