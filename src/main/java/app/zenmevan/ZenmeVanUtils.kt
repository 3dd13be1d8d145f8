/*
 * Builds opening-hours data for a club. It picks the entries that apply to a date and formats them
 * as display strings. It also wires reactive streams that combine club details, the
 * people-in-clubs stream and opening hours into a HomeClubAppOutput.
 */
package app.zenmevan

import app.cache.CachedSource
import app.collections.asReadOnlyList
import app.navigation.OptionalValue
import app.navigation.cacheSubscribeBuffered
import app.navigation.materializeLatest
import app.output.CombinerFunction
import app.output.EventResultMapper
import app.output.HomeClubAppOutput
import app.output.OpeningHoursItem2
import app.output.TrackingFunction
import app.reactive.Observable
import app.streams.MappedStream
import app.support.formatShortTime
import app.support.parseLocalDate
import app.texts.ZenmeVanTexts
import com.talsatro.nortevan.data.ClubDetails
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

object ZenmeVanUtils {
    /**
     * Each item yields at most one string, checking isOpen247 first, then isClosed, then the
     * times. Closed items and items missing either time are dropped, so the list can be shorter
     * than the input. Malformed times make LocalTime.parse throw.
     */
    @JvmStatic
    fun formatOpeningTimes(openingTimes: ArrayList<OpeningHoursItem2>): List<String> =
        ArrayList<String>().apply {
            openingTimes.forEach { (openFrom, openUntil, isOpen247, isClosed) ->
                when {
                    isOpen247 -> ZenmeVanTexts.openAllDayText()
                    isClosed -> null
                    openFrom != null && openUntil != null -> "${formatShortTime(LocalTime.parse(openFrom))} - ${formatShortTime(
                        LocalTime.parse(openUntil)
                    )}"

                    else -> null
                }?.let { add(it) }
            }
        }.asReadOnlyList()

    // Exceptions covering the date take precedence over the weekly opening hours.
    @JvmStatic
    fun getOpeningHoursForDate(clubDetails: ClubDetails, date: LocalDate): ArrayList<OpeningHoursItem2> {
        // Both bounds are inclusive, so an exception whose from and until fall on the same day
        // matches exactly that day.
        val precisionExceptions = clubDetails.openingHoursExceptions.filter {
            !date.isBefore(it.dateFrom.parseLocalDate()) && !date.isAfter(it.dateUntil.parseLocalDate())
        }
        if (precisionExceptions.isEmpty()) {
            return clubDetails.openingHours.filter {
                // Matching is exact, case-sensitive string equality against English weekday names,
                // so holiday entries never match here.
                it.dayOfWeekOrHoliday == when (date.dayOfWeek) {
                    DayOfWeek.MONDAY -> "Monday"
                    DayOfWeek.TUESDAY -> "Tuesday"
                    DayOfWeek.WEDNESDAY -> "Wednesday"
                    DayOfWeek.THURSDAY -> "Thursday"
                    DayOfWeek.FRIDAY -> "Friday"
                    DayOfWeek.SATURDAY -> "Saturday"
                    DayOfWeek.SUNDAY -> "Sunday"
                }
            }.mapTo(ArrayList()) {
                OpeningHoursItem2(
                    openFrom = it.openFrom,
                    openUntil = it.openUntil,
                    isOpen247 = it.isOpen247,
                    isClosed = it.isClosed
                )

            }
        } else {
            return precisionExceptions.mapTo(ArrayList()) {
                // Times are cut to their first five characters, so "08:30:00" becomes "08:30", and
                // a shorter non-null string throws. Exception entries are never marked open all
                // day.
                OpeningHoursItem2(
                    isClosed = it.isClosed,
                    openFrom = it.openFrom?.substring(0, 5),
                    openUntil = it.openUntil?.substring(0, 5),
                    isOpen247 = false,
                )
            }
        }
    }

    @JvmStatic
    fun combineClubStates(
        homeClubDetailsS: Observable<*>,
        peopleInClubsS: Observable<*>,
        getOpeningHours: CachedSource?
    ): HomeClubAppOutput {
        // Home club details pass through MappedStream, materializeLatest and
        // cacheSubscribeBuffered before being paired with the people-in-clubs stream.
        val openingHoursS = Observable.combineLatest(
            MappedStream(homeClubDetailsS, TrackingFunction(EventResultMapper(21), 6), 3)
                .materializeLatest()
                .cacheSubscribeBuffered(),
            peopleInClubsS,
            CombinerFunction(1)
        )
        // homeClubDetailsS feeds both combined streams. The opening-hours slot starts with an
        // empty OptionalValue, so clubState has a value there before openingHoursS emits.
        val clubState = Observable.combineLatest(
            homeClubDetailsS,
            MappedStream(openingHoursS, TrackingFunction(EventResultMapper(22), 7), 3)
                .startWith(OptionalValue<Any>(null))
                .cacheSubscribeBuffered(),
            getOpeningHours,
            CombinerFunction(2)
        )

        return HomeClubAppOutput(clubState)
    }
}
