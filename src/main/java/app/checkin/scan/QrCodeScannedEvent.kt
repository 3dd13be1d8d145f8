package app.checkin.scan

/** The raw text of a code that the camera read. */
data class QrCodeScannedEvent(val rawValue: String)
