package app.support

import java.time.LocalDateTime

/** The local date and time of an ISO zoned date-time [text], as [String.parseLocalDateTime] gives it. */
fun parseLocalDateTime(text: String): LocalDateTime = text.parseLocalDateTime()
