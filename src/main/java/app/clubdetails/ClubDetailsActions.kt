package app.clubdetails

/** What the club details list asks for when one of its rows is tapped. */
sealed class ClubDetailsAction

/** The photo at [index] of the club's gallery. */
data class ChoosePhotoAction(val index: Int) : ClubDetailsAction()

/** The classes of the club [clubId]. */
data class ChooseClubClassesAction(val clubId: Long) : ClubDetailsAction()

/** The trainer [trainerId]'s details. */
data class ChooseTrainerAction(val trainerId: Long) : ClubDetailsAction()

data class SendEmailAction(val email: String) : ClubDetailsAction()

data class OpenUrlAction(val url: String) : ClubDetailsAction()

data class DialPhoneAction(val phoneNumber: String) : ClubDetailsAction()

object OpenMapAction : ClubDetailsAction()

object OpenHoursAction : ClubDetailsAction()

object RefreshAction : ClubDetailsAction()

object HideTrainerAction : ClubDetailsAction()

object ChangeFavouriteAction : ClubDetailsAction()
