package settings

import com.talsatro.nortevan.data.UnitSystem

/** The settings screen's state: its [items], the two switches and the chosen [unitSystem]. */
data class SettingsState(
    val items: List<*>,
    val notificationsEnabled: Boolean,
    val isBusy: Boolean,
    val unitSystem: UnitSystem,
)
