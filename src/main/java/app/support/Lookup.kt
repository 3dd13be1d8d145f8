package app.support

import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Session
import java.time.LocalDateTime

/** Looks up, among the other booked sessions, those whose times overlap a booked class or training. */
object Lookup {

    /** The sessions of [others] overlapping the class of [bookings]. */
    @JvmStatic
    fun mergeBookedClass(bookings: FullClassesDetailsWithBookings, others: List<*>): List<Session> =
        overlapping(bookings.details.startDateTime, bookings.details.endDateTime, others)

    /** The sessions of [others] overlapping [training], the training's own session left out. */
    @JvmStatic
    fun mergeBookedTraining(training: BookedTorreRex, others: List<*>): List<Session> =
        overlapping(training.startDateTime, training.endDateTime, others)
            .filterNot { it.id == training.bookingId && it.start == training.startDateTime }

    /** The sessions of [others] whose times overlap [start] to [end]; times that only touch do not. */
    private fun overlapping(start: LocalDateTime, end: LocalDateTime, others: List<*>): List<Session> =
        others.filterIsInstance<Session>().filter { it.start < end && start < it.end }
}
