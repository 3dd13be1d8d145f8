/*
 * Settings event carrying the units value the user picked to apply.
 */
package settings

import com.talsatro.nortevan.data.Units

data class ChangeUnits(val units: Units) : SettingsEvent()
