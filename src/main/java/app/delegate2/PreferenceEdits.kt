package app.delegate2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Stores [value] under [key]. */
fun <T> MutablePreferences.put(key: Preferences.Key<T>, value: T) {
    this[key] = value
}

/** Stores the set of strings [value] under [key], a key of a string set. */
@Suppress("UNCHECKED_CAST")
fun MutablePreferences.putStringSet(key: Preferences.Key<*>, value: Set<String>) {
    this[key as Preferences.Key<Set<String>>] = value
}
