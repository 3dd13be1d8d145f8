package models

import app.booking.state.Idle
import app.booking.state.Waiting
import app.booking2.State
import app.navigation.OptionalValue
import classesschedule.ScheduleLoaded
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import io.reactivex.functions.Function3
import java.time.LocalDate
import java.time.ZoneId
import torrerex.PtOverlapState
import torrerex.booking.CancellationDismissed

/**
 * The screen models' three-value combiners; [kind] picks one: 21 builds the classes screen's
 * State from classesModelImpl's three groups of four (each a list of four values):
 * (booked trainings loading, selected date, classes requests, member status),
 * (date with favourites, schedule items, booking under way, trainer selection),
 * (personal training booking, waiting list change under way, bookings, reminders dialog settings).
 */
class ModelCombiners(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        21 -> classesState(first as List<*>, second as List<*>, third as List<*>)
        else -> throw IllegalArgumentException("No combiner $kind")
    }

    private fun classesState(a: List<*>, b: List<*>, c: List<*>): State {
        val items = b[1]
        val classes = (items as? ScheduleLoaded)?.classes ?: emptyList()
        val bookings = (c[2] as? List<*>)?.filterIsInstance<FullClassesDetailsWithBookings>() ?: emptyList()
        return State(
            isInProgress = a[0] == true || b[2] == true || c[1] == true,
            currentTag = null,
            classesDetails = classes,
            today = LocalDate.now(),
            hasFilters = (b[3] as? OptionalValue<*>)?.value != null,
            bookingFlowState = if (b[2] == true) Waiting else Idle,
            showClassRemindersDialog = c[3] == true,
            ptOverlappingBox = c[0] as? PtOverlapState,
            cancellingPtFlowState = CancellationDismissed,
            daysWithClasses = classes.map { dayOf(it) }.toSet(),
            daysWithBookedClasses = bookings.filter { it.bookings.isNotEmpty() }.map { dayOf(it) }.toSet(),
            classOverlappingInfo = emptyList(),
        )
    }

    private fun dayOf(item: FullClassesDetailsWithBookings): LocalDate =
        item.details.startDate.atZone(ZoneId.systemDefault()).toLocalDate()
}
