package models

import app.output.IndexedCombiner
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.data.Session
import io.reactivex.rxjava3.functions.BiFunction

/** The two-argument combiners of the classes model ([IndexedCombiner]'s cases), as RxJava 3 functions. */
class IndexedCombiner2(val index: Int) : BiFunction<Any, Any, Any> {

    private val combiner = IndexedCombiner(index)

    override fun apply(first: Any, second: Any): Any = combiner.invoke(first, second)
}

/**
 * Combines the classes and the personal trainings streams; [index] selects how. Case 4 puts the
 * booked classes (classes with their bookings) and the booked personal trainings into one list of
 * the sessions that the overlapping sessions dialog lists, classes first.
 */
class Combiner3(val index: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (index) {
        4 -> ArrayList<Session>().apply {
            (first as List<*>).mapTo(this) { sessionOf((it as ClassesDetailsWithBookings).details) }
            (second as List<*>).mapTo(this) { sessionOf(it as BookedTorreRex) }
        }
        else -> throw IllegalArgumentException("No combiner $index")
    }

    /** A booked class as a session: the class's id, times, trainer and club. */
    private fun sessionOf(item: ClassesDetails): Session =
        Session(item.id, item.name, item.startDateTime, item.endDateTime, item.trainerName, item.trainerPhotoUrl, item.clubName, item.clubZone, 0, null)

    /** A booked personal training as a session: the booking's id, times, trainer and club. */
    private fun sessionOf(item: BookedTorreRex): Session =
        Session(item.bookingId, item.name, item.startDateTime, item.endDateTime, item.trainerName, item.trainerPhoto, item.clubName, null, 0, null)
}
