package app.instagram

/** Open the Instagram profile at [link]. */
data class OpenInstagramProfile(val link: String)

/** The member asked to load the screen again. */
object RefreshRequested
