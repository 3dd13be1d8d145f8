package trainer

import app.availability.Availability
import app.availability.AvailabilityDay
import app.availability.State as AvailabilityState
import app.booking.overlap.OverlappingSessionsState as OverlapState
import app.photo.PhotoDescriptionState
import com.talsatro.nortevan.data.Session
import com.talsatro.nortevan.pt.trainer.details.TrainerDetailsView
import java.time.LocalDate

/** Shows [trainer] (or nothing, for null) in the details tab. */
fun TrainerDetailsView.showTrainer(trainer: PhotoDescriptionState?) = accept(trainer)

/**
 * The availability tab's state under the trainer state's names: [isBusy] shows the refresh
 * indicator, [freeSlots] are the slots grouped by day and [trainerAvailability] the days with
 * free slots.
 */
fun State(
    today: LocalDate,
    isBusy: Boolean,
    freeSlots: List<Any>,
    trainerAvailability: List<Any>,
): AvailabilityState = AvailabilityState(
    today = today,
    isRefreshing = isBusy,
    groupedSlots = freeSlots.filterIsInstance<AvailabilityDay>(),
    availability = trainerAvailability.filterIsInstance<Availability>(),
)

/** The overlap dialog's state from the trainer state's list; entries that are no session are dropped. */
internal fun OverlappingSessionsState(overlapping: List<Any>): OverlapState =
    OverlapState(overlapping.filterIsInstance<Session>())
