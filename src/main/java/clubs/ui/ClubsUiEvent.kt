package clubs.ui

import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.Location

/** The clubs list screen's events. */
sealed class ClubsUiEvent

/** An event about the club [clubId] (-1 for none). */
open class ClubIdSource(val clubId: Long) : ClubsUiEvent() {
    override fun equals(other: Any?): Boolean = other is ClubIdSource && other.javaClass == javaClass && other.clubId == clubId
    override fun hashCode(): Int = clubId.hashCode()
    override fun toString(): String = "${javaClass.simpleName}(clubId=$clubId)"
}

/** The favourite star of the club [clubId] was tapped. */
class FavouriteClicked(clubId: Long) : ClubIdSource(clubId)

/** The map marker of the club [clubId] was tapped. */
class MarkerClicked(clubId: Long) : ClubIdSource(clubId)

/** The club images were filtered. */
object ClubImagesFiltered : ClubsUiEvent()

/** The empty list's view was tapped. */
object EmptyViewClicked : ClubsUiEvent()

/** The clubs screen's state with the filter off. */
fun ClubsState(clubItems: List<ClubItem>, isInProgress: Boolean, location: Location?): State =
    State(ArrayList(clubItems), isInProgress, false, location)
