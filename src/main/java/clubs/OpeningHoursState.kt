package clubs

import app.navigation.OptionalValue
import app.output.HomeClubAppOutput
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbOpeningHours
import com.talsatro.nortevan.data.DbOpeningHoursException
import com.talsatro.nortevan.data.HomeClubInfo
import di.appComponent
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * The home club as the clubs model gives it for its opening hours: its [details], how many people
 * are in it ([peopleInTheClub], null while unknown) and the clock's date and time when they were
 * read ([readAt]), which dates the minute ticks.
 */
data class HomeClubHours(val details: ClubDetails, val peopleInTheClub: Int?, val readAt: LocalDateTime)

/**
 * The home club tile, again every minute: whether the club is open now, today's and tomorrow's
 * opening hours ("HH:mm - HH:mm" each; exceptions for a date replace its weekly hours), who is in and
 * the club's limit. [openingHoursS] carries OptionalValue<HomeClubHours>; [minuteTimeS] the clock's
 * time, read in the app's time zone and shown in the club's ([clubTimeZoneS]).
 */
fun openingHoursState(openingHoursS: Flowable<*>, clubTimeZoneS: Flowable<*>, minuteTimeS: Flowable<LocalTime>): HomeClubAppOutput {
    val homeClubInfoS = Flowable.combineLatest(
        openingHoursS,
        clubTimeZoneS,
        minuteTimeS,
        Function3 { hours: Any?, zone: Any?, time: LocalTime ->
            val home = (hours as? OptionalValue<*>)?.value as? HomeClubHours ?: hours as? HomeClubHours
            OptionalValue(home?.let { homeClubInfo(it, zone as? ZoneId ?: appComponent().zoneId, time) })
        }
    ).distinctUntilChanged()
    return HomeClubAppOutput(homeClubInfoS.toObservable())
}

private fun homeClubInfo(home: HomeClubHours, clubZone: ZoneId, time: LocalTime): HomeClubInfo? {
    val details = home.details
    val club = details.club ?: return null
    // The minute tick passes midnight before the date of the last read does.
    val date = if (time < home.readAt.toLocalTime()) home.readAt.toLocalDate().plusDays(1) else home.readAt.toLocalDate()
    val now = LocalDateTime.of(date, time).atZone(appComponent().zoneId).withZoneSameInstant(clubZone).toLocalDateTime()
    val today = openingIntervals(details, now.toLocalDate())
    val tomorrow = openingIntervals(details, now.toLocalDate().plusDays(1))
    val nowTime = now.toLocalTime()
    val isOpenNow = today.any { (from, until) ->
        if (until > from) nowTime >= from && nowTime < until else nowTime >= from || nowTime < until
    }
    val isAfterOpeningHours = !isOpenNow && today.isNotEmpty() &&
        today.all { (from, until) -> until > from && nowTime >= until }
    return HomeClubInfo(
        club.id,
        club.name,
        isOpenNow,
        isAfterOpeningHours,
        today.map { it.text() },
        tomorrow.map { it.text() },
        home.peopleInTheClub,
        details.limit?.takeIf { !it.isDeleted }?.limit,
    )
}

private fun Pair<LocalTime, LocalTime>.text(): String = "${first.hoursText()} - ${second.hoursText()}"

private fun LocalTime.hoursText(): String = if (this == LocalTime.MAX) "24:00" else "%02d:%02d".format(hour, minute)

/** The opening intervals of [date]: an exception for the date replaces the weekly hours of its day. */
private fun openingIntervals(details: ClubDetails, date: LocalDate): List<Pair<LocalTime, LocalTime>> {
    val exceptions = details.openingHoursExceptions.filter { !it.isDeleted && it.covers(date) }
    if (exceptions.isNotEmpty()) {
        return if (exceptions.any { it.isClosed }) emptyList()
        else exceptions.mapNotNull { interval(it.openFrom, it.openUntil) }.sortedBy { it.first }
    }
    val day = details.openingHours.filter { !it.isDeleted && it.dayOfWeekOrHoliday.equals(date.dayOfWeek.name, ignoreCase = true) }
    return when {
        day.any { it.isClosed } -> emptyList()
        day.any { it.isOpen247 } -> listOf(LocalTime.MIDNIGHT to LocalTime.MAX)
        else -> day.mapNotNull { it.interval() }.sortedBy { it.first }
    }
}

private fun DbOpeningHours.interval() = interval(openFrom, openUntil)

private fun interval(from: String?, until: String?): Pair<LocalTime, LocalTime>? {
    val start = parseTime(from) ?: return null
    val end = parseTime(until) ?: return null
    return start to end
}

/** "HH:mm" (or "HH:mm:ss"); "24:00" is the end of the day. */
private fun parseTime(text: String?): LocalTime? {
    val value = text?.trim() ?: return null
    if (value.startsWith("24:00")) return LocalTime.MAX
    return runCatching { LocalTime.parse(value) }.getOrNull()
}

/** Whether the exception's dates (ISO dates, or date-times of which the date counts) include [date]. */
private fun DbOpeningHoursException.covers(date: LocalDate): Boolean {
    val from = runCatching { LocalDate.parse(dateFrom.take(10)) }.getOrNull() ?: return false
    val until = runCatching { LocalDate.parse(dateUntil.take(10)) }.getOrNull() ?: from
    return !date.isBefore(from) && !date.isAfter(until)
}
