package clubdetails

import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.TrainerItem

/**
 * What the club details screen shows: the chosen club's [clubDetails] (null while none is loaded),
 * whether a refresh runs ([isBusy]), whether its classes and trainers tabs are offered, how many
 * people are in the club now (null when the who-is-in feature is off or the count is unknown) and
 * whether who is in the club is shown ([whoIsInShown]), the device's distance to the club in metres (null without a location).
 */
data class ClubDetailsState(
    val clubDetails: ClubDetails?,
    val isBusy: Boolean,
    val classesEnabled: Boolean,
    val trainersEnabled: Boolean,
    val whoIsInShown: Boolean,
    val peopleInClub: Int?,
    val distance: Double?,
    val trainerItems: List<TrainerItem> = emptyList(),
) {
    /** The trainers tab's rows, favourites marked: empty when the trainers feature is off. */
    val trainers: List<TrainerItem> get() = if (trainersEnabled) trainerItems else emptyList()

    companion object {
        /** No club loaded yet. */
        val EMPTY = ClubDetailsState(null, false, false, false, false, null, null)
    }
}
