package dashboard

/** The back button of the goal dashboard was tapped. */
object Back
