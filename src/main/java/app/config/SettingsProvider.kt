package app.config

/** A source of session settings (a local override or the remote configs). */
interface SettingsProvider {
    /** The share of sessions to report, or null when this source does not set one. */
    val samplingRate: Double?

    /** Refreshes the settings from their source. */
    suspend fun updateSettings()
}
