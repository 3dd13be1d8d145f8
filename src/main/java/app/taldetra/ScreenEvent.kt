package app.taldetra

/** What the trainers screen sends to its model: search text, taps and pull to refresh. */
sealed class ScreenEvent

/** The search field's text after typing paused. */
data class SearchQuery(val query: String) : ScreenEvent()

/** A tap on one of the screen's fixed controls. */
sealed class Click : ScreenEvent() {
    /** The club selector above the list. */
    object Selector : Click()
}

/** The list was pulled to refresh. */
object Refresh : ScreenEvent()

/** A tap on the row of the trainer with id [trainerId]. */
data class TrainerClick(val trainerId: Long) : ScreenEvent()

/** The trainer with id [trainerId] was switched on (from [SwitchOn]). */
data class SwitchToggled(val trainerId: Long)
