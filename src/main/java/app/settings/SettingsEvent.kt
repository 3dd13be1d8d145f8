package app.settings

import com.talsatro.nortevan.data.Units

/** The events of the settings screen's units picker. */
sealed class SettingsEvent {
    /** The picker was closed without a choice. */
    object CancelChangingUnits : SettingsEvent()

    /** The user picked [units]. */
    data class ChangeUnits(val units: Units) : SettingsEvent()
}

/** A switch of the settings was turned on ([enabled]) or off. */
data class SettingChange(val enabled: Boolean)
