package f6

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The settings as earlier versions of the app kept them, in the default shared preferences, one
 * plain string each. NorteVanApplication reads them once, to hand them to LegacySettingsMigrator,
 * and then deletes that file.
 */
@Suppress("DEPRECATION")
class PreferenceStore(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun read(key: String): String? = preferences.all[key]?.toString()

    val homeValues: String? get() = read("home_values")
    val unitSystem: String? get() = read("unit_system")
    val distance: String? get() = read("distance_unit")
    val weight: String? get() = read("weight_unit")
    val height: String? get() = read("height_unit")
    val gender: String? get() = read("gender")
    val language: String? get() = read("language")
    val timezone: String? get() = read("timezone")
    val units: String? get() = read("units")
    val currency: String? get() = read("currency")
}
