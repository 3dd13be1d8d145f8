package app.clubs.selection

/** An event of the club selection list. */
sealed class ClubsSelectionEvent

/** The club [clubId] was chosen in the selection list. */
data class EventCallback(val clubId: Long) : ClubsSelectionEvent()
