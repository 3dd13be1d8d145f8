package app.mapping

import app.support.CompanyListMapper
import app.support.filterByLocation
import app.support.toClubItems
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.UnitSystem
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Each club with its distance in meters from [location]; the distance is null while the location is unknown. */
fun CompanyListMapper.withDistance(clubs: List<DbClub>, location: Location?): List<Pair<DbClub, Double?>> =
    clubs.map { club -> club to location?.let { metersBetween(it, Location(club.latitude, club.longitude)) } }

/** The clubs as list rows: favourites marked, distances in [unitSystem], the nearest first once [location] is known. */
fun CompanyListMapper.mapClubs(clubs: List<DbClub>, location: Location?, unitSystem: UnitSystem, favouriteIds: Set<Long>): List<ClubItem> =
    clubs.toClubItems().filterByLocation(location, unitSystem, favouriteIds)

/** The great-circle distance between two places, in meters. */
private fun metersBetween(from: Location, to: Location): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(to.longitude - from.longitude)
    val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(a))
}
