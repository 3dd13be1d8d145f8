package app.clubfilter

/**
 * The club filter of the personal trainings: whether any discipline is known, the selected club,
 * the selected trainers and the filter options, as the app model gives them.
 */
data class ClubFilterViewState(
    val hasDisciplines: Boolean,
    val club: Any?,
    val trainers: Any?,
    val options: Any?
)

/** What the club filter asks of the app model. */
sealed class ClubFilterInput {

    /** The user chose [club] (its id). */
    data class SelectClub(val club: Long) : ClubFilterInput()
}
