package checkinclub

/** The member picked the club to check in to (the same event the check-in mappings read). */
typealias ClubSelectedUiEvent = app.checkin.CheckInCompanySelectEvent
