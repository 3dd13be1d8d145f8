package app.classes.actions

/** The screen's close button. */
object CloseAction

/** The screen's retry button, after a failed load. */
object RetryAction
