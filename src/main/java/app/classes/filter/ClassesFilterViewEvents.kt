package app.classes.filter

/** The events the classes filter screen's club list sends. */
sealed class ClassesFilterViewEvent {
    /** A club row was tapped; its checked state is to flip. */
    data class LocationItemSelected(val selectedItem: ClassesFilterClubItem) : ClassesFilterViewEvent()
}

/** A club row was tapped in the clubs section. */
typealias ClubToggled = ClassesFilterViewEvent.LocationItemSelected

/** The filter now shows only classes at favourite clubs when [isChecked]. */
data class FavouriteClubsFilterChanged(val isChecked: Boolean)

/** Every club was unselected. */
object DeselectAllClubs

/** The club [item] was selected or unselected. */
data class ClubSelectionChanged(val item: ClassesFilterClubItem)

/** The edited filter is to be saved and applied. */
object SaveFilters

/** What the classes filter screen shows: the clubs, whether they load, and the favourite switches. */
data class ClassesFilterViewState(
    val clubs: List<ClassesFilterClubItem>,
    val clubsLoading: Boolean,
    val favouriteClubsOnly: Boolean,
    val favouriteInstructorsOnly: Boolean,
    val favouriteClassesOnly: Boolean,
)

/** What the clubs section shows: the clubs, whether they load, and whether it can be used. */
data class NorsaLiaViewState(
    val clubs: List<ClassesFilterClubItem>,
    val isLoading: Boolean,
    val isEnabled: Boolean,
)
