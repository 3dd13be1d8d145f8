package extensions

import com.talsatro.nortevan.data.ClassesDetails
import di.appComponent
import support.formatTime24h
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The local date-time of [instant] in the app's zone. */
fun toDateTime(instant: Instant): LocalDateTime = LocalDateTime.ofInstant(instant, appComponent().zoneId)

/** The day and start time of a class: the medium date of the default locale, then "HH:mm". */
fun formatDayAndTime(dateTime: LocalDateTime): String =
    dateTime.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) + ", " + formatTime24h(dateTime)

/** The start and end time of a class, "HH:mm - HH:mm" in the app's zone. */
fun formatTimeRange(details: ClassesDetails): String =
    formatTime24h(details.startDateTime) + " - " + formatTime24h(details.endDateTime)
