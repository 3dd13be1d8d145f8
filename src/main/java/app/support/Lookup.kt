package app.support

import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.WithLocalStartEndDateTime
import app.navigation.OptionalValue
import extensions.OverlapFinder

/** Looks up, among other booked items, the one whose time overlaps a booked class or training. */
object Lookup {

    /** The first of [others] overlapping the class of [bookings], if any. */
    @JvmStatic
    fun mergeBookedClass(bookings: FullClassesDetailsWithBookings, others: List<*>): OptionalValue<WithLocalStartEndDateTime> =
        OptionalValue(OverlapFinder.findOverlapping(bookings, others))

    /** The first of [others] overlapping [training], if any. */
    @JvmStatic
    fun mergeBookedTraining(training: BookedTorreRex, others: List<*>): OptionalValue<WithLocalStartEndDateTime> =
        OptionalValue(OverlapFinder.findOverlapping(training, others))
}
