package app.classes.filter

/** "Select all" was tapped in the clubs section of the filter. */
object SelectAllClubsClicked

/** "Deselect all" was tapped in the clubs section of the filter (every club was checked). */
object DeselectAllClubsClicked
