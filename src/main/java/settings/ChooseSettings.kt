/*
 * Settings event naming which settings entry the user chose to open.
 */
package settings

import com.talsatro.nortevan.profile.settings.AppSettings

data class ChooseSettings(val settings: AppSettings.Settings) : SettingsEvent()
