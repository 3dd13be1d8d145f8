package f6

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** Reads and writes one type as JSON text, as the settings preferences store every value. */
class JsonSerializer<T>(val adapter: JsonAdapter<T>) {
    fun toJson(value: T): String = adapter.toJson(value)
    fun fromJson(json: String): T? = adapter.fromJson(json)

    companion object {
        private val moshi: Moshi = Moshi.Builder().build()
        inline fun <reified T> of(): JsonSerializer<T> = JsonSerializer(moshiAdapter(T::class.java))
        @PublishedApi
        internal fun <T> moshiAdapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
    }
}

/** One value of the settings preferences, stored under [key] as JSON; absent reads as null. */
class JsonPreference<T>(
    val key: String,
    val preferences: Lazy<SharedPreferences>,
    val serializer: JsonSerializer<T>,
) {
    var value: T?
        get() = preferences.value.getString(key, null)?.let { serializer.fromJson(it) }
        set(value) {
            val editor = preferences.value.edit()
            if (value == null) editor.remove(key) else editor.putString(key, serializer.toJson(value))
            editor.apply()
        }
}
