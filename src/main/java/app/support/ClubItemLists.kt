package app.support

import app.navigation.formatDistance
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.UnitSystem
import java.time.DayOfWeek
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A club row of the clubs list with where the club is, when known. */
data class LocatedClubItem(val item: ClubItem, val location: Location?)

/** The clubs of a club list (DbClub rows or ClubItem rows) as list rows, with their places. */
fun List<*>.toClubItems(): List<LocatedClubItem> = mapNotNull {
    when (it) {
        is DbClub -> LocatedClubItem(ClubItem(it.id, it.name, address = it.address), Location(it.latitude, it.longitude))
        is ClubItem -> LocatedClubItem(it, null)
        else -> null
    }
}

/**
 * The clubs as the list shows them: those in [favouriteIds] marked favourite and, once [location]
 * is known, each with its distance in [unitSystem] and the nearest first.
 */
fun List<LocatedClubItem>.filterByLocation(location: Location?, unitSystem: UnitSystem, favouriteIds: Set<*>): List<ClubItem> {
    val withDistance = map { club ->
        val meters = if (location != null && club.location != null) distanceInMeters(location, club.location) else null
        club.item.copy(
            isFavourite = club.item.id in favouriteIds,
            distanceFormatted = meters?.let { formatDistance(it, unitSystem) },
        ) to meters
    }
    val ordered = if (location == null) withDistance else withDistance.sortedBy { it.second ?: Double.MAX_VALUE }
    return ordered.map { it.first }
}

/** The great-circle distance between two places, in meters. */
private fun distanceInMeters(from: Location, to: Location): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(to.longitude - from.longitude)
    val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(a))
}

/** The weekday this English day name (such as "Monday") names, or null when it names none. */
fun String.parseDayOfWeek(): DayOfWeek? = DayOfWeek.values().find { it.name == uppercase(Locale.US) }
