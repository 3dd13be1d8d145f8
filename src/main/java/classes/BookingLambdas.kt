package classes

import app.navigation.OptionalValue
import classesschedule.ScheduleLoaded
import io.reactivex.functions.Function

/** The classes screen model's booking steps; [kind] picks one (see classesModelImpl). */
class BookingLambdas(val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        // The classes of a loaded day that the member has booked.
        0 -> OptionalValue((value as ScheduleLoaded).classes.filter { it.bookings.isNotEmpty() })
        // Only days with booked classes give a booking message.
        1 -> (value as List<*>).isNotEmpty()
        // The booking message: how many classes of the day are booked.
        2 -> (value as List<*>).size
        // BookPt: the trainer to book with.
        3 -> (value as BookPt).trainerId
        else -> throw IllegalArgumentException("No booking step $kind")
    }
}
