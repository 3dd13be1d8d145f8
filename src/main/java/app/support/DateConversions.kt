package app.support

import app.navigation.StringResolver
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.TorreRexSlot
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/*
 * Date and time conversions under the names the restored callers use.
 */

/** The calendar date of this instant in [zoneId]. */
fun Instant.toLocalDate2(zoneId: ZoneId): LocalDate = atZone(zoneId).toLocalDate()

@JvmName("toLocalDate2Of")
fun toLocalDate2(instant: Instant, zoneId: ZoneId): LocalDate = instant.toLocalDate2(zoneId)

/** The local date-time of this instant in [zoneId]. */
fun Instant.toLocalDateTime2(zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(this, zoneId)

fun toLocalDateTimeIn(instant: Instant, zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(instant, zoneId)

/** The local date of a zoned ISO date-time text such as "2024-05-01T10:00:00+02:00". */
fun String.parse(): LocalDate = ZonedDateTime.parse(this).toLocalDate()

/** The time of day as "HH:mm". */
fun LocalDateTime.formatTime(): String = format(DateTimeFormatter.ofPattern("HH:mm"))

/** The day the activity started on, in its own offset. */
fun TimelineActivityWithStats.startLocalDate(): LocalDate = ZonedDateTime.parse(activity.startDate).toLocalDate()

/** The slot's length as shown beside it, e.g. "45 min". */
fun TorreRexSlot.durationLabel(): String =
    "$durationInMinutes ${StringResolver.resolve(R.string.glossary_min, null)}"
