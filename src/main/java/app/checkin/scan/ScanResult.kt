package app.checkin.scan

/**
 * A click on a participant: the id of the participant at click time, null for one without an id.
 */
data class ScanResult(val participantId: Long?)
