package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import pg.g_2
import result.Dialog

/**
 * Only constructor properties take part in equals, hashCode and copy; the getters below add no
 * state.
 */
public data class ClassesAppOutput @JvmOverloads constructor(public val bookingsS: g_2<*>, public val bookingInProgressS: g_2<*>, public val classesS: g_2<*>, public val currentFilterS: g_2<*>, public val daysWithBookedClassesS: g_2<*>, public val daysWithClassesS: g_2<*>, public val failureS: g_2<*>, public val lastBookingResultS: g_2<*>, public val selectedClassS: g_2<*>, public val selectedClassesParticipantsS: g_2<*>, public val upcomingClassesS: g_2<*>, public val dialogsS: Flowable<Dialog> = Flowable.never()) {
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

    /**
     * The club of the member's next booked class (booked for the member, not on its waiting list),
     * of the upcoming booked classes: the check-in bookings that the state factory hands on.
     */
    public val checkInBookingsS: Flowable<Any>
        get() = upcomingClassesS.toFlowable(BackpressureStrategy.LATEST)
            .map { classes ->
                val next = (classes as List<*>).filterIsInstance<FullClassesDetailsWithBookings>()
                    .firstOrNull { it.bookings.any { booking -> booking.relationId == null && !booking.isStandby } }
                OptionalValue(next?.details?.clubId)
            }
            .filter { it.isPresent() }
            .map<Any> { it.get() }
            .distinctUntilChanged()

}
