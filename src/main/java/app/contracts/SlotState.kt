package app.contracts

/** What the contract slot of the screen holds. */
sealed class SlotState

/** A contract is selected, with [contractId]. */
data class Selected(val contractId: Long) : SlotState()

/** The slot is free to choose a contract. */
object Free : SlotState()

/** The slot is booked by a contract. */
object Booked : SlotState()

/** There is no slot. */
object NoSlot : SlotState()

/** Sent each time the contracts screen starts: as after a purchase, the contracts are fetched again and buying is checked. */
typealias SlotUnknown = Completed
