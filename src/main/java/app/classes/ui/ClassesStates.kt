package app.classes.ui

/** The classes state for rows carried as a list of Any (the home tile's rows are FullClassesDetailsWithBookings, which its items read). */
@Suppress("UNCHECKED_CAST")
fun ClassesState(classes: List<Any?>, classesEnabled: Boolean, classRatingEnabled: Boolean): ClassesState =
    ClassesState(classes.filterNotNull() as List<ClassesListItem>, classesEnabled, classRatingEnabled)
