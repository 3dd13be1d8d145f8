package app.clubs.selection

import com.talsatro.nortevan.data.Club

/** What the club selection screen lists: [clubs], or nothing while they are unknown. */
data class ClubSelectionState(val clubs: List<Club>?)
