package history

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Recent entries kept in stored preferences: each entry sits in the string set stored under the
 * key of its group, with the count of all entries and the last entry stored beside them.
 */
class RecentEntriesStore {

    /** The key of the set that holds [entry], or null when no set holds it. */
    @Synchronized
    fun findKey(prefs: Preferences, entry: String): Preferences.Key<*>? =
        prefs.asMap().entries.firstOrNull { (_, value) -> value is Set<*> && entry in value }?.key

    /** Drops [entry] from the set that holds it; a set left empty is removed. */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun removeEntry(prefs: MutablePreferences, entry: String) {
        val key = findKey(prefs, entry) as Preferences.Key<Set<String>>? ?: return
        val entries = HashSet(prefs[key] ?: emptySet()).also { it.remove(entry) }
        if (entries.isEmpty()) prefs.remove(key) else prefs[key] = entries
    }

    companion object {
        /** The last entry stored. */
        @JvmField
        val lastEntryKey: Preferences.Key<String> = stringPreferencesKey("last-used-date")

        /** How many entries are stored. */
        @JvmField
        val countKey: Preferences.Key<Long> = longPreferencesKey("entry-count")
    }
}
