package app.checkin.scan

/**
 * Reads the participant of [holder]; [variant] selects whether it checks or wraps it.
 */
class ParticipantSelector(private val holder: ParticipantViewHolder, private val variant: Int) : (Unit) -> Any {
    /**
     * Variant 0 is the click filter; any other variant wraps the current id in a ScanResult.
     */
    override fun invoke(p1: Unit): Any = when (variant) {
        0 -> {
            // -1 marks a holder that has not been bound yet
            val participantId = holder.participantId
            // A null id still passes, so entries without an id can be clicked.
            participantId == null || participantId != -1L
        }
        else -> ScanResult(holder.participantId)
    }
}
