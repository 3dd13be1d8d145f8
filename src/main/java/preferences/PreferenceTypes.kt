package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** The key of one stored preference, whatever its value type. */
typealias PrefKey = Preferences.Key<*>

/** Stored preferences open for editing. */
typealias PreferenceEditor = MutablePreferences
