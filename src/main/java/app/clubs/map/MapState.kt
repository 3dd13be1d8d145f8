package app.clubs.map

import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.MapClubItem

/**
 * What the clubs map and its picker show: the clubs, the selected one, the user's location as the
 * map's [center] and the [distance] in metres to the nearest club (null without a location), and
 * whether the filter button shows.
 */
data class MapState(
    val clubs: List<MapClubItem>,
    val selectedId: Long?,
    val center: Location?,
    val distance: Double?,
    val filterButtonVisible: Boolean
)
