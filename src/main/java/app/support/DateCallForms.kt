package app.support

import java.time.Instant
import java.time.LocalDateTime

/** [instant] in the app's zone, for callers that pass it as an argument. */
fun toLocalDateTimeInAppZone(instant: Instant): LocalDateTime = instant.toLocalDateTimeInAppZone()

/** [dateTime] in the long date-and-time format, for callers that pass it as an argument. */
fun formatDateTimeLong(dateTime: LocalDateTime): String = dateTime.formatDateTimeLong()
