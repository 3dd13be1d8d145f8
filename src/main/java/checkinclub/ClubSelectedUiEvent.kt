package checkinclub

/** The member picked the club to check in to: the club selection list sends it. */
typealias ClubSelectedUiEvent = clubs.ui.ClubIdSource
