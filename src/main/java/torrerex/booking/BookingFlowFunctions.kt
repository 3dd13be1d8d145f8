/*
 * Builds follow-up reactive streams on one shared source, picking the stream by the integer
 * variant and the expected input type. Most branches take only the first source element, then may
 * filter it and map it into an app event, so each result is a Maybe. Variant 4 keeps filtering the
 * whole stream and variant 5 blocks for a value instead of returning a stream. Any variant not
 * listed returns the source itself behind hide().
 */
package torrerex.booking

import classbooking.ClassBookingEvent
import classbooking.ClassCancellingEvent
import classes.ClassesMapper
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.db.dao.DaoMapper
import filters.StreamPredicates
import flows.CancellingMapper
import io.reactivex.Observable

/** Follow-up streams built on [source], selected by [variant]. */
@Suppress("UNCHECKED_CAST")
class BookingFlowFunctions(val source: Observable<Any>, val variant: Int) : (Any) -> Any {
    /**
     * The input is cast to the type its variant expects, so a wrong type throws ClassCastException
     * before any stream is built.
     */
    override fun invoke(input: Any): Any =
        when (variant) {
            0 -> {
                val slot = input as TorreRexSlot
                // Only the first decision counts: a declined one leaves the Maybe empty, and a
                // confirmed one becomes a Book event with the slot's trainer, club, type and start
                // time.
                source.firstElement()
                    .filter { (it as BookingDecision).confirmed }
                    .map {
                        AppEvent.User.PersonalTrainings.Book(
                            slot.trainerId,
                            slot.clubId,
                            slot.torreRexTypeId,
                            slot.startDateTime
                        )
                    }
            }
            1 -> {
                // Variants 1, 3, 6 and 7 only check the input type and pass on the first source
                // element unchanged.
                input as FullSummary
                source.firstElement()
            }
            2 -> {
                val training = input as BookedTorreRex
                source.firstElement()
                    .filter { (it as CancelDecision).confirmed }
                    .map { AppEvent.User.PersonalTrainings.CancelBooking(training.bookingId) }
            }
            3 -> {
                input as CancellationSummary
                source.firstElement()
            }
            4 -> {
                input as Unit
                val predicate = StreamPredicates(14)
                // Unlike the other branches, every source element is tested here, not just the
                // first.
                source.filter { predicate(it) as Boolean }
            }
            5 -> {
                input as TrackingServiceWithConfigurations
                (source.blockingFirst() as Boolean).not()
            }
            6 -> {
                input as ClassBookingEvent
                source.firstElement()
            }
            7 -> {
                input as ClassCancellingEvent
                source.firstElement()
            }
            8 -> {
                val (bookings, classId) = input as Pair<FullClassesDetailsWithBookings, Long?>
                val predicate = ClassesMapper(21)
                val mapper = DaoMapper(10, bookings, classId)
                // The first element is kept only if ClassesMapper(21) returns true, then DaoMapper
                // maps it with the bookings and the nullable class id.
                source.firstElement()
                    .filter { predicate(it) as Boolean }
                    .map { mapper(it) }
            }
            9 -> {
                val startCancelling = input as Pair<*, *>
                val predicate = ClassesMapper(20)
                val mapper = CancellingMapper(startCancelling, 1)
                // Same shape as variant 8, with ClassesMapper(20) as the test and CancellingMapper
                // as the mapping, bound to the given pair.
                source.firstElement()
                    .filter { predicate(it) as Boolean }
                    .map { mapper(it) }
            }
            else -> source.hide()
        }
}
