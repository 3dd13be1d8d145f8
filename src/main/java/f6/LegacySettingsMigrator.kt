/*
 * Exposes each legacy setting as a nullable String property stored as JSON in the "settings"
 * preferences file, next to the Boolean migration flag. Reading parses the stored text; assigning
 * null removes the key, and any other value is written with an asynchronous apply. The file opens
 * on the first read or write of any property.
 */
package f6

import android.content.Context
import android.content.SharedPreferences

/**
 * Takes the legacy settings (PreferenceStore) into the app's settings preferences, where every
 * value is stored as JSON. [migrationState] holds the "isMigrated" flag that NorteVanApplication
 * checks before copying and writes after it.
 */
class LegacySettingsMigrator(context: Context) {

    private val preferences: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE) }

    /**
     * Moshi's String adapter writes a quoted JSON string, so the value km is stored as "km",
     * quotes included.
     */
    private fun text(key: String) = JsonPreference(key, preferences, JsonSerializer.of<String>())

    val migrationState = JsonPreference("isMigrated", preferences, JsonSerializer.of<Boolean>())

    private val homeValuesPreference = text("homeValues")
    private val unitsPreference = text("units")
    private val distancePreference = text("distance")
    private val weightPreference = text("weight")
    private val heightPreference = text("height")
    private val genderPreference = text("gender")
    private val languagePreference = text("language")
    private val timezonePreference = text("timezone")
    private val unitsNamedPreference = text("unitsNamed")
    private val currencyPreference = text("currency")

    /**
     * Each property delegates to its preference's value, so every get and set reaches the file;
     * nothing is cached here.
     */
    var homeValues: String? by homeValuesPreference::value
    var units: String? by unitsPreference::value
    var distance: String? by distancePreference::value
    var weight: String? by weightPreference::value
    var height: String? by heightPreference::value
    var gender: String? by genderPreference::value
    var language: String? by languagePreference::value
    var timezone: String? by timezonePreference::value
    var unitsNamed: String? by unitsNamedPreference::value
    var currency: String? by currencyPreference::value

    companion object {
        const val SETTINGS_PREFERENCES = "settings"
    }
}
