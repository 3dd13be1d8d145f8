package settings

/** What the settings screen asks for: a settings entry, other units. */
abstract class SettingsEvent
