package app.output

import app.booking.date as startDay
import com.talsatro.nortevan.data.BookedTorreRex
import java.time.LocalDate

/** The day the training starts on, under the name the output mappers read. */
fun BookedTorreRex.date(): LocalDate = startDay()
