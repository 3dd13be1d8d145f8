package clubs.ui

/** The list was pulled to refresh. */
typealias RefreshEvent = app.clubs.RefreshRequested

/** The club [clubId] was chosen in the list. */
typealias ClubSelected = app.clubs.ClubDetailsRequested
