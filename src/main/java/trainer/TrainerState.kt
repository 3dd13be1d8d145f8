/*
 * Snapshot of what the trainer screen shows, which TrainerView.accept splits into title, details,
 * availability and overlap parts.
 */
package trainer

import java.time.LocalDate

data class TrainerState(
    val photoUrl: String?,
    val displayName: String?,
    val position: String?,
    val description: String?,
    val isFavourite: Boolean,
    val freeSlots: List<Any>,
    val trainerAvailability: List<Any>,
    val today: LocalDate,
    val isBusy: Boolean,
    val classOverlappingInfo: List<Any>,
) {
    /**
     * Written by hand, so the label reads State rather than the class name; all ten properties are
     * listed.
     */
    override fun toString(): String {
        return "State(photoUrl=$photoUrl, displayName=$displayName, position=$position, " +
            "description=$description, isFavourite=$isFavourite, freeSlots=$freeSlots, " +
            "trainerAvailability=$trainerAvailability, today=$today, isBusy=$isBusy, " +
            "classOverlappingInfo=$classOverlappingInfo)"
    }
}
