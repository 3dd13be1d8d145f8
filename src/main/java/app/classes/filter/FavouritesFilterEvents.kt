package app.classes.filter

/** The "favourite clubs only" switch of the filter's favourites section was set to [isChecked]. */
data class FavouriteSelected(val isChecked: Boolean)

/** The "favourite classes only" switch was set to [isChecked]. */
data class FavouriteClassesSelected(val isChecked: Boolean)

/** The "favourite instructors only" switch was set to [isChecked]. */
data class FavouriteInstructorsSelected(val isChecked: Boolean)

/** The filter now shows only favourite classes when [isChecked]. */
data class FavouriteClassesFilterChanged(val isChecked: Boolean)

/** The filter now shows only classes of favourite instructors when [isChecked]. */
data class FavouriteInstructorsFilterChanged(val isChecked: Boolean)

/** Every club of the filter's clubs section is to be selected. */
object SelectAllClubs
