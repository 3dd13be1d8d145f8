package daily

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.time.Instant
import java.time.ZoneOffset

/**
 * Records kept once a day in preferences: each set preference holds the days it was recorded on,
 * and [countKey] how many sets hold today.
 */
class DailyPreferences {

    /** The key of day [timeMillis] in the sets: its UTC date (yyyy-MM-dd). */
    fun dayKey(timeMillis: Long): String =
        Instant.ofEpochMilli(timeMillis).atOffset(ZoneOffset.UTC).toLocalDate().toString()

    companion object {
        /** The number of records stored for today. */
        @JvmField
        val countKey: Preferences.Key<Long> = longPreferencesKey("fire-count")
    }
}
