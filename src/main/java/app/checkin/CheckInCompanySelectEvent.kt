package app.checkin

/** The member picked the company [id] to check in to. */
data class CheckInCompanySelectEvent(val id: Long)
