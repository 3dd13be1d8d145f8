package app.classes.ui

/** The classes state for rows carried as a list of Any: the class rows among [classes]. */
fun ClassesState(classes: List<Any?>, classesEnabled: Boolean, classRatingEnabled: Boolean): ClassesState =
    ClassesState(classes.filterIsInstance<ClassesListItem>(), classesEnabled, classRatingEnabled)
