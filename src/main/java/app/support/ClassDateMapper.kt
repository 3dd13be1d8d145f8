package app.support

import com.talsatro.nortevan.data.ClassesDetails
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The texts the booking dialogs show for a class. */
object ClassDateMapper {

    /** The day the class starts on, in the app's zone, as a medium date of the default locale ("5 May 2025"). */
    fun formatDate(details: ClassesDetails): String =
        details.startDateTime.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

    /** True when the class takes bookings (a reservation is required to attend). */
    fun isReservation(details: ClassesDetails): Boolean = details.isReservationRequired
}
