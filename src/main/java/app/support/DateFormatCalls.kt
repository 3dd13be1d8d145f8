package app.support

import java.time.LocalDate

/** [date] in the long date format, for callers that pass the date as an argument. */
fun formatDateLong(date: LocalDate): String = date.formatDateLong()
