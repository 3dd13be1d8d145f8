package app.support

import java.time.Instant
import java.time.LocalDate

/**
 * The date formatting of DateTimeFormat.kt for callers that name its file class
 * (`DateTimeFormatKt.formatDate(...)`), which Kotlin code cannot reach by that name.
 */
object DateTimeFormatCalls {

    /** The day of [instant] in the app's zone. */
    @JvmStatic
    fun parseDate(instant: Instant): LocalDate = instant.toLocalDateInAppZone()

    /** [date] in the long date format, e.g. "5 Mar 2024". */
    @JvmStatic
    fun formatDate(date: LocalDate): String = date.formatDateLong()
}

typealias DateTimeFormatKt = DateTimeFormatCalls
