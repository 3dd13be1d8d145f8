package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import pg.g_2
import result.Dialog

/**
 * Only constructor properties take part in equals, hashCode and copy; the getters below add no
 * state.
 */
public data class ClassesAppOutput @JvmOverloads constructor(public val bookingsS: g_2<*>, public val bookingInProgressS: g_2<*>, public val classesS: g_2<*>, public val currentFilterS: g_2<*>, public val daysWithBookedClassesS: g_2<*>, public val daysWithClassesS: g_2<*>, public val failureS: g_2<*>, public val lastBookingResultS: g_2<*>, public val selectedClassS: g_2<*>, public val selectedClassesParticipantsS: g_2<*>, public val upcomingClassesS: g_2<*>, public val checkInBookingsS: Flowable<Any> = Flowable.never(), public val dialogsS: Flowable<Dialog> = Flowable.never()) {
    /**
     * Returns the same object as bookingInProgressS.
     */
    public val bookingInProgress: g_2<*>
        get() {
            return this.bookingInProgressS
        }


    public val classes: g_2<*>
        get() {
            return this.classesS
        }


    public val failure: g_2<*>
        get() {
            return this.failureS
        }

    /** Whether a booking or cancellation is under way, as the navigation model reads it. */
    public val bookingNavigationS: Flowable<*>
        get() = bookingInProgressS.toFlowable(BackpressureStrategy.LATEST)

    /** The member's upcoming booked classes, as the overlapping sessions model reads them. */
    public val upcomingBookingsS: Flowable<*>
        get() = upcomingClassesS.toFlowable(BackpressureStrategy.LATEST)

}
