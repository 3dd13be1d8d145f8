package app.settingsactions

/**
 * The settings screen's mappings: the merged mapper whose cases 27 (the settings flag), 28 (a units
 * change as an app event) and 29 (whether the notifications entry was chosen) the model uses.
 */
typealias SettingsLambdas = app.membership.EventMapper
