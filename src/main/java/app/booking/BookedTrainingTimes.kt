package app.booking

import app.support.capitalizeDayName
import app.support.formatShortDate
import app.support.formatShortTime
import app.support.formatTime24h
import com.talsatro.nortevan.data.BookedTorreRex
import java.time.LocalDate

/** The start time as the row shows it, in the locale's short form. */
fun BookedTorreRex.displayStartTime(): String = startDateTime.toLocalTime().formatShortTime()

/** The day the training starts on, in the local time of its stored offset. */
fun BookedTorreRex.date(): LocalDate = startDateTime.toLocalDate()

/** The start time as the row's spoken label reads it, in 24-hour form. */
fun BookedTorreRex.wcagStartTime(): String = startDateTime.formatTime24h()

/** The weekday the training starts on, as the day header shows it. */
fun BookedTorreRex.dayOfWeek(): String = date().dayOfWeek.capitalizeDayName()

/** The date the training starts on, in the locale's short form. */
fun BookedTorreRex.localizedDate(): String = date().formatShortDate()
