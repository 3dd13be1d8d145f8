package tabs

import com.talsatro.nortevan.data.ClubDetails

/** What the club's "about" tab shows: the club's details and how many people are in the club now. */
data class AboutState(
    val clubDetails: ClubDetails?,
    val peopleInClub: Int?,
)
