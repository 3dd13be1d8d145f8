package clubs.ui

import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.Location

/** The clubs list screen's events. */
abstract class ClubsUiEvent

/** An event about the club [clubId] (-1 for none). */
open class ClubIdSource(val clubId: Long) : ClubsUiEvent() {
    override fun equals(other: Any?): Boolean = other is ClubIdSource && other.javaClass == javaClass && other.clubId == clubId
    override fun hashCode(): Int = clubId.hashCode()
    override fun toString(): String = "${javaClass.simpleName}(clubId=$clubId)"
}

/** The clubs list's model reads the list's requests under these names. */
typealias ClubImagesFiltered = app.clubs.ClubDetailsRequested
typealias EmptyViewClicked = app.clubs.MapRequested
typealias MarkerClicked = app.clubs.FilterRequested
typealias FavouriteClicked = app.clubs.RefreshRequested

/** The clubs screen's state with the filter off. */
fun ClubsState(clubItems: List<ClubItem>, isInProgress: Boolean, location: Location?): State =
    State(ArrayList(clubItems), isInProgress, false, location)
