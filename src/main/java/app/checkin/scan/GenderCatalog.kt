package app.checkin.scan

/**
 * What the scan result dialog shows: a success or a failure message. Any other value hides it.
 */
abstract class GenderCatalog
