/*
 * Wraps one settings value so it gets data-class equality and copy.
 */
package app.output

data class FavouritesSettingsAppOutput(
    val settingsS: pg.g_2<*>,
)
