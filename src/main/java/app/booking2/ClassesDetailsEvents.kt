package app.booking2

/** A class was picked from the list. */
object ClassesDetailsSelected

/** The class details were shown. */
object ClassesDetailsShown

/** The class details were closed. */
object ClassesDetailsClosed

/** The overlap check of a booking finished; [result] tells whether the class overlaps another booking. */
data class OverlapChecked(val result: Boolean)

/** The overlap dialog came up with [message]. */
data class OverlapDialogShown(val message: String?)

/** The overlap dialog was answered: [confirmed] books anyway. */
data class OverlapDialogConfirmed(val confirmed: Boolean)
