package app.checkin.clubselection

/** The check-in club selection screen. */
typealias CheckInClubSelectionView = clubselection.ClubSelectionBinding
