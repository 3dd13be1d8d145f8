package result

/** A message the app shows in a dialog over the current screen (an error the user must see, a notice). */
data class Dialog(val title: String?, val message: String)
