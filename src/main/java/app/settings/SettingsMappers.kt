package app.settings

/**
 * The settings entries' mappings: cases 1, 3 and 5 test which entry was chosen, cases 0, 2, 4 and 6
 * open its screen.
 */
typealias SettingsMappers = settings.SettingsEventMapper
