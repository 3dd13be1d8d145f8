package app.photos

/** What the full screen photo screen sends. */
sealed class PhotoAction

/** The back button of the full screen photo screen was clicked. */
object BackClicked : PhotoAction()
