package tracking

/** The activity configuration [configurationId] of a tracking service now counts [count]. */
data class TrackingEvent(val configurationId: Long, val count: Int)
