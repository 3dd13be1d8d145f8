package app.booking

/** An event of the cancel panel of the booked personal trainings screen. */
sealed class CancelEvent

/** The cancel panel was hidden. */
object PanelHidden : CancelEvent()

/** No cancel panel is shown. */
object PanelNone : CancelEvent()
