package settings

/** The units picker was dismissed without a choice. */
object CloseUnitsPicker : SettingsEvent()
