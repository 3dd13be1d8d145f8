package app.states

/** A flag with the text shown with it. */
data class FlagTextState(val flag: Boolean, val text: String)
