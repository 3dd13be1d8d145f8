package clubdetails

/** The club details screen's events. */
sealed class ClubDetailsEvent

/** The club's web address was tapped. */
data class ClubUrlClicked(val url: String) : ClubDetailsEvent()

/** The club's email address was tapped. */
data class EmailClicked(val email: String) : ClubDetailsEvent()

/** Pull to refresh. */
object RefreshRequested : ClubDetailsEvent()

/** The favourite star in the toolbar was tapped. */
object SetFavouriteEvent : ClubDetailsEvent()

/** A trainer of the club was tapped. */
data class TrainerChosen(val trainerId: Long) : ClubDetailsEvent()
