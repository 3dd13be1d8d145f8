package results

/** The user answered a dialog with its positive button. */
object PositiveResult

/** The user answered a dialog with its negative button. */
object NegativeResult
