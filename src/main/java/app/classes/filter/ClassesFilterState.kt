package app.classes.filter

/** What the filter dialog shows: the clubs to pick and the favourite switches. */
data class ClassesFilterState(
    val areAllClubsSelected: Boolean,
    val clubs: List<ClassesFilterClubItem>,
    val isFilteringOnFavouriteClubsEnabled: Boolean,
    val isFilteringOnFavouriteTrainersEnabled: Boolean,
    val isFilteringOnFavouriteClassesEnabled: Boolean,
)
