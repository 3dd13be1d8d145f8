/*
 * Picks a sampling rate from a local override, then remote settings, skipping values outside 0..1
 * (such as 1.5) and falling back to 1.0.
 */
package app.config

class SamplingRateProvider(
    val localOverrideSettings: SettingsProvider,
    val remoteSettings: SettingsProvider
) {

    fun getSamplingRate(): Double = localOverrideSettings.samplingRate?.takeIf { it in 0.0..1.0 }
        ?: remoteSettings.samplingRate?.takeIf { it in 0.0..1.0 }
            ?: 1.0

    suspend fun loadSettings() {
        localOverrideSettings.updateSettings()
        remoteSettings.updateSettings()
    }
}
