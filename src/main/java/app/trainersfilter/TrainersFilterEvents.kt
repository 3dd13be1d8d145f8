package app.trainersfilter

/** The user applied [filter] in the trainers filter. */
data class NorsaLiaAction(val filter: Any)

/** What the trainers filter asks the app model to do. */
sealed class TrainersFilterInput {
    /** Apply [filter]. */
    data class Apply(val filter: Any) : TrainersFilterInput()
}

/** What the trainers filter shows. */
data class TrainersFilterViewState(val disciplines: Any?, val selectedClub: Any?, val selectedTrainers: Any?, val options: Any?)
