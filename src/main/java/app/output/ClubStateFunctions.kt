package app.output

import app.navigation.OptionalValue
import app.zenmevan.ZenmeVanUtils
import clubs.HomeClubHours
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.HomeClubInfo
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The one-value steps of the home club state, picked by [kind]: 21 gives the home club's details
 * when there are any (the details may come wrapped in an OptionalValue), 22 wraps the club's hours
 * for the state, which starts without them.
 */
fun EventResultMapper(kind: Int): EventResultMapper = { input ->
    when (kind) {
        21 -> OptionalValue((if (input is OptionalValue<*>) input.value else input) as ClubDetails?)
        else -> OptionalValue(input as HomeClubHours)
    }
}

/**
 * Combines the home club's streams, picked by [kind]: 1 joins the club's details with who is in the
 * club now (the names the clubs model counted; none counted gives no number); 2 gives the home club
 * tile (a HomeClubInfo, empty without a home club) at each minute tick, from the club's hours once
 * they are joined, and until then from the details alone.
 */
class CombinerFunction(val kind: Int) : BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(details: Any, peopleInClub: Any): Any =
        HomeClubHours(details as ClubDetails, (peopleInClub as List<*>).size.takeIf { it > 0 })

    override fun apply(homeClubDetails: Any, hours: Any, minuteTime: Any): Any {
        val details = (if (homeClubDetails is OptionalValue<*>) homeClubDetails.value else homeClubDetails) as ClubDetails?
        val known = (hours as OptionalValue<*>).value as HomeClubHours?
        val home = known ?: details?.let { HomeClubHours(it, null) }
        return OptionalValue(home?.let { homeClubInfo(it, minuteTime as LocalTime) })
    }
}

/**
 * The tile of [home] at [time]: whether the club is open, and today's and tomorrow's hours as
 * ZenmeVanUtils gives them (a date's exceptions replace its weekly hours).
 */
private fun homeClubInfo(home: HomeClubHours, time: LocalTime): HomeClubInfo? {
    val details = home.details
    val club = details.club ?: return null
    // The tile is dated now: a tick later in the day than now was taken before midnight.
    val now = LocalDateTime.now()
    val date = if (time > now.toLocalTime()) now.toLocalDate().minusDays(1) else now.toLocalDate()
    val todayHours = ZenmeVanUtils.getOpeningHoursForDate(details, date)
    val today = intervals(todayHours)
    val isOpenNow = today.any { (from, until) ->
        if (until > from) time >= from && time < until else time >= from || time < until
    }
    val isAfterOpeningHours = !isOpenNow && today.isNotEmpty() &&
        today.all { (from, until) -> until > from && time >= until }
    return HomeClubInfo(
        club.id,
        club.name,
        isOpenNow,
        isAfterOpeningHours,
        ZenmeVanUtils.formatOpeningTimes(todayHours),
        ZenmeVanUtils.formatOpeningTimes(ZenmeVanUtils.getOpeningHoursForDate(details, date.plusDays(1))),
        home.peopleInTheClub,
        details.limit?.takeIf { !it.isDeleted }?.limit,
    )
}

/** The opening intervals of a day's hours: none when closed, the whole day when open all day. */
private fun intervals(hours: List<OpeningHoursItem2>): List<Pair<LocalTime, LocalTime>> = when {
    hours.any { it.isClosed } -> emptyList()
    hours.any { it.isOpen247 } -> listOf(LocalTime.MIDNIGHT to LocalTime.MAX)
    else -> hours.mapNotNull { item ->
        val from = parseTime(item.openFrom) ?: return@mapNotNull null
        val until = parseTime(item.openUntil) ?: return@mapNotNull null
        from to until
    }
}

/** "HH:mm" (or "HH:mm:ss"); "24:00" is the end of the day. */
private fun parseTime(text: String?): LocalTime? {
    val value = text?.trim() ?: return null
    if (value.startsWith("24:00")) return LocalTime.MAX
    return runCatching { LocalTime.parse(value) }.getOrNull()
}
