/*
 * Settings route state that shows the units picker with the current units.
 */
package settings

import com.talsatro.nortevan.data.Units

data class ChangingUnitsScreenState(val currentUnits: Units) : SettingsRoute()
