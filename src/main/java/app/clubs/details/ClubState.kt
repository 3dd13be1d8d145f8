/*
 * Holds the optional club details and people count; toString labels the value State.
 */
package app.clubs.details

import com.talsatro.nortevan.data.ClubDetails

internal data class ClubState(
    val clubDetails: ClubDetails?,
    val peopleInClub: Int?,
) {
    override fun toString(): String = "State(clubDetails=$clubDetails, peopleInClub=$peopleInClub)"
}
