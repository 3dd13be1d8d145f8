package prefs

import androidx.datastore.preferences.core.Preferences

/** Reads stored preferences with a fallback. */
object PreferenceDefaults {

    /** The value stored under [key], or [default] when none is stored. */
    @JvmStatic
    fun get(prefs: Preferences, key: Preferences.Key<*>, default: Any): Any = prefs[key] ?: default
}
