package routes

/** What a refresh reloads: the account settings. */
object SettingsRoute
