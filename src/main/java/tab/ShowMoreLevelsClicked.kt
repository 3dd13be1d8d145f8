package tab

/** The "show more levels" button of the perfect score levels. */
object ShowMoreLevelsClicked
