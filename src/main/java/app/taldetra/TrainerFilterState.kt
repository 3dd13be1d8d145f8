/*
 * Holds the trainer filter screen's trainers, selected club and busy flag, and prints itself as
 * State.
 */
package app.taldetra

import com.talsatro.nortevan.data.ClubItem

data class TrainerFilterState(
    val trainers: List<Any>,
    val selectedClub: ClubItem?,
    val isBusy: Boolean
) {
    // Printed under the short state name.
    override fun toString(): String = "State(trainers=$trainers, selectedClub=$selectedClub, isBusy=$isBusy)"
}
