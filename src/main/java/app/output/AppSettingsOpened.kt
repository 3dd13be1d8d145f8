package app.output

/** The effect of OpenAppSettings: it carries nothing (the app's system settings are opened). */
val AppSettingsOpened: Unit get() = Unit
