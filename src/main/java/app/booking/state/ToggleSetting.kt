package app.booking.state

/**
 * The user's answer in a two-choice dialog: [enabled] for the first choice, false for the second.
 */
data class ToggleSetting(val enabled: Boolean)
