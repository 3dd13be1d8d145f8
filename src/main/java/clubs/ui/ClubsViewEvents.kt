package clubs.ui

/** The list was pulled to refresh. */
object RefreshEvent : ClubsUiEvent()

/** The club [clubId] was chosen in the list. */
class ClubSelected(clubId: Long) : ClubIdSource(clubId)
