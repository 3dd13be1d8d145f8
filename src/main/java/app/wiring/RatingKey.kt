package app.wiring

/** A class of the rate-classes screen, as the key of its rating and click-error marks. */
data class RatingKey(val classId: Long)
