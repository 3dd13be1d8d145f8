package app.availability

import app.support.ViewAction
import com.talsatro.nortevan.data.TorreRexSlot
import java.time.LocalDate

/** A free slot of the trainer, as the server lists the trainer's availability; the calendar marks its day. */
typealias Availability = TorreRexSlot

/** The free slots of one day, as the slots list groups them: the [date], the [label] shown for it and its [slots]. */
data class AvailabilityDay(val date: LocalDate, val label: String, val slots: List<Availability>)

/** A tapped free slot; its start becomes the slot the member selects. */
typealias SlotItem = app.trainer.slots.SlotClicked

/** The availability was pulled to refresh. */
object RefreshAvailability : ViewAction()
