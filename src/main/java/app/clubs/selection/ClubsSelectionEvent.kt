package app.clubs.selection

/** An event of the club selection list. */
sealed class ClubsSelectionEvent

/** The club chosen in the selection list: the list sends the club's id. */
typealias EventCallback = Long

/** The chosen club's id. */
val EventCallback.clubId: Long get() = this
