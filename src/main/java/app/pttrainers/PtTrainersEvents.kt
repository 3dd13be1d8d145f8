package app.pttrainers

/** The events of the personal trainers list. */
sealed class PtTrainersEvent

/** The search text changed to [query]. */
data class PtTrainersSelect(val query: String) : PtTrainersEvent()

/** The back button was tapped. */
object PtTrainersBack : PtTrainersEvent()

/** The selected club [clubId] was tapped. */
data class PtTrainersSelectedClub(val clubId: Long) : PtTrainersEvent()

/** The user pulled the list to refresh. */
object PtTrainersRefresh : PtTrainersEvent()

/** What the personal trainers list asks the app model to do. */
sealed class PtTrainersInput {
    object Back : PtTrainersInput()

    data class OpenClub(val clubId: Long) : PtTrainersInput()

    object Refresh : PtTrainersInput()
}

/** What the personal trainers list shows: the trainers, the number of requests and the club. */
data class PtTrainersViewState(val trainers: Any?, val requestCount: Any?, val selectedClub: Any?)
