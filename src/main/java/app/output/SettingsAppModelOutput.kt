/*
 * Pairs a `SettingsAppOutput` with a separate command value for the settings model.
 */
package app.output

data class SettingsAppModelOutput(val output: SettingsAppOutput, val commandS: pg.g_2<*>)
