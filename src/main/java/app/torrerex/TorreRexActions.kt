package app.torrerex

import com.talsatro.nortevan.data.BookedTorreRex

/** An action of the overlap dialog, carrying its [value]. */
data class OverlapAction(val value: Any?)

/** An action of the booking dialog, carrying its [value]. */
data class BookingAction(val value: Any?)

/** An action on a booked training, carrying its [value]. */
data class TrainingAction(val value: Any?)

/** The details screen asked to load: its state while loading holds nothing yet. */
object GoalDetailsState

/** Picks the entries of a bookings list that are personal trainings (the ones that can overlap a slot). */
object OverlapItemSelector : (Any?) -> Boolean {
    @JvmStatic
    val INSTANCE: OverlapItemSelector get() = this

    override fun invoke(item: Any?): Boolean = item is BookedTorreRex
}
