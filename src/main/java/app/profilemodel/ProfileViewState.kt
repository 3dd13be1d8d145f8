package app.profilemodel

/** What the profile screen shows. */
data class ProfileViewState(
    val isBusy: Boolean,
    val accountState: Any?,
    val isTracked: Boolean,
    val isClubTrainersError: Boolean,
    val isClubTrainersInProgress: Boolean,
    val hasClubs: Boolean,
    val isDetailsExpanded: Boolean,
    val isClubTrainersEmpty: Boolean,
)
