package settings

/** A settings switch turned on or off. */
data class SettingsFlag(val isOn: Boolean)

/** Loads the settings screen: its model starts its events with this. */
object SettingsLoader

/** The owner of the `settingsModelImpl` function that SettingsModel implements. */
object SettingsModelImpl
