package app.clubs.map

import androidx.annotation.DrawableRes

/** The clubs map screen's user events. */
sealed class MapEvent

/** The camera stopped over a new [area]. */
data class CameraChange(val area: Any?) : MapEvent()

/** The details of the club [clubId] were asked for. */
data class ChooseClubDetails(val clubId: Long) : MapEvent()

/** The club [clubId] was tapped on the map. */
data class SelectClub(val clubId: Long) : MapEvent()

/** The list button was tapped. */
object ChooseList : MapEvent()

/** The filter button was tapped. */
object ChooseFilter : MapEvent()

/** The map asks for the details of the club [clubId] (-1 for none). */
data class ClubDetailsRequested(val clubId: Long)

/** The club [clubId] was picked in the club picker. */
data class ClubPicked(val clubId: Long)

/** The map asks for the clubs list. */
object ClubsListRequested

/** The map asks for the club assistant. */
object NorsaLiaRequested

/** The visible map [area] changed. */
data class MapAreaChanged(val area: Any?)

/** A marker's drawable, its anchor (x to y, as fractions of the image) and its z-index. */
data class MarkerIcon(@DrawableRes val iconRes: Int, val anchor: Pair<Float, Float>, val zIndex: Float)
