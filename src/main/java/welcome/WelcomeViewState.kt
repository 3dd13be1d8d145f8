package welcome

/** What the welcome screen shows: the online join link ([joinUrl], null until known) and whether it is [loading]. */
data class WelcomeViewState(val kind: Int, val joinUrl: String?, val loading: Boolean)
