/*
 * Two mappings bound to one chosen slot. Variant 0 turns a BookingDecision into a Book event with
 * the slot's trainer, club, type and start time, without reading confirmed, so callers filter
 * first. Any other variant turns Unit into a BookTorreRexScreen for that slot.
 */
package torrerex.booking

import booktraining.BookTorreRexScreen
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.TorreRexSlot

/** Mapping functions for a chosen [slot], selected by [variant]. */
class SlotBookingMapper(val slot: TorreRexSlot, val variant: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any =
        when (variant) {
            0 -> {
                input as BookingDecision
                AppEvent.User.PersonalTrainings.Book(
                    slot.trainerId,
                    slot.clubId,
                    slot.torreRexTypeId,
                    slot.startDateTime
                )
            }
            else -> {
                input as Unit
                BookTorreRexScreen(slot)
            }
        }
}
