package app.zenmevan

import app.navigation.StringResolver
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.OpeningHoursExceptionItem
import com.talsatro.nortevan.data.OpeningHoursItem

/** One day of the weekly opening hours before the days are grouped: its texts and order. */
data class DayHours(val dayNumber: Int, val dayName: String, val openText: String, val closeText: String)

/** The weekly opening hours and the upcoming changes of a club's hours, as the details show them. */
data class ActionWrapper(
    val weeklyOpeningHours: List<OpeningHoursItem>,
    val upcomingHolidays: List<OpeningHoursExceptionItem>,
)

/**
 * The texts of one opening-hours line: the opening time ("08:00") and the closing time ("22:00").
 * A day open around the clock reads 00:00 to 24:00; a closed day reads "Closed" with no closing
 * time. The times are "HH:mm" text, or start with it.
 */
object HoursFormatter {

    fun openText(openFrom: String?, openUntil: String?, isClosed: Boolean, isOpen247: Boolean): String = when {
        isClosed -> StringResolver.resolve(R.string.android_home_club_closed, null)
        isOpen247 -> "00:00"
        else -> openFrom.orEmpty().take(5)
    }

    fun closeText(openFrom: String?, openUntil: String?, isClosed: Boolean, isOpen247: Boolean): String = when {
        isClosed -> ""
        isOpen247 -> "24:00"
        else -> openUntil.orEmpty().take(5)
    }
}
