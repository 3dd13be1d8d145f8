package app.navigation

/** Opens a participant's Instagram page; [url] is null when the participant gave none. */
data class SetupError(val url: String?)
