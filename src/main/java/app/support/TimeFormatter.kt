package app.support

import java.time.LocalDateTime
import java.time.ZonedDateTime

/** Date-time parsing for the Java callers. */
object TimeFormatter {
    /** The local date-time of a zoned ISO date-time such as "2024-05-01T10:00:00+02:00". */
    @JvmStatic
    fun parseLocalDateTime(text: String): LocalDateTime = ZonedDateTime.parse(text).toLocalDateTime()
}
