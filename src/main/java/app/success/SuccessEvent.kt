package app.success

/** The success screen's confirm button was tapped. */
object SuccessEvent
