package app.support

import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.ClassesDetails
import java.time.Duration
import java.time.LocalDate

/**
 * The counts and texts of a class that its list rows, details box and sign-up screen show.
 * Limits the club does not set (null) give null counts.
 */
object ClassDetailsMapper {

    /** Places still free in the class, never below 0; null when the class has no limit. */
    fun availableSpots(details: ClassesDetails): Int? =
        details.attendeesLimit?.let { (it - details.attendeesCount).coerceAtLeast(0) }

    /** [availableSpots], under the name the sign-up screen reads. */
    fun bookedCount(details: ClassesDetails): Int? = availableSpots(details)

    /** Places still free on the waiting list, never below 0; null when it has no limit. */
    fun waitingListInfo(details: ClassesDetails): Int? =
        details.standbyLimit?.let { (it - details.standbyCount).coerceAtLeast(0) }

    /** [waitingListInfo], under the name the sign-up screen reads. */
    fun zoneLabel(details: ClassesDetails): Int? = waitingListInfo(details)

    /** People on the waiting list. */
    fun standbyCount(details: ClassesDetails): Int? = details.standbyCount

    /** [standbyCount], under the name the sign-up screen reads. */
    fun freeSpots(details: ClassesDetails): Int? = standbyCount(details)

    /** The day the class starts on, in the app's zone. */
    fun startDay(details: ClassesDetails): LocalDate = details.startDateTime.toLocalDate()

    /** The weekday the class starts on, shown under a day header ("Monday"). */
    fun sectionSubtitle(details: ClassesDetails): String = startDay(details).getDayOfWeekName()

    /** The day the class starts on, as the sign-up screen shows it ("5 May 2025"). */
    fun dayLabel(details: ClassesDetails): String = startDay(details).formatDateLong()

    /** How long the class lasts, in minutes ("60 min"). */
    fun durationText(details: ClassesDetails): String {
        val minutes = Duration.between(details.startDate, details.endDate).toMinutes()
        AppProviders.ensureInitialized()
        return "$minutes " + AppProviders.provideApplication.application.getString(R.string.glossary_min)
    }
}
