package app.clubs

import com.talsatro.nortevan.data.Location

/** The clubs list asks for the details of the club [clubId]. */
data class ClubDetailsRequested(val clubId: Long) : clubs.ui.ClubsUiEvent()

/** The clubs list asks for the map. */
object MapRequested : clubs.ClubsEvent()

/** The clubs list asks for the filter. */
object FilterRequested : clubs.ClubsEvent()

/** The clubs list asks for a refresh. */
object RefreshRequested : clubs.ui.ClubsUiEvent()

/** The clubs screen's user events. */
sealed class ClubsEvent {
    object ChooseMap : ClubsEvent()
    object ChooseFilter : ClubsEvent()
    object Refresh : ClubsEvent()
    data class ChooseClub(val clubId: Long) : ClubsEvent()
}

/** The clubs to list and where the user is (null when unknown). */
data class ClubListState(val clubs: List<*>, val location: Location?)
