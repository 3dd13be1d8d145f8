package com.talsatro.nortevan.api

import java.util.concurrent.ConcurrentHashMap

/**
 * When each data request was last made, by request key (epoch milliseconds), kept in memory for the
 * life of the process. RetrofitNorteVanApi holds a data read back while its key was fetched less
 * than a minimum interval ago; [clear] forgets every time, so the next reads go out.
 */
object MapRequestTimestampsCache {
    private val timestamps = ConcurrentHashMap<String, Long>()

    /** The time [key] was last requested, or null when it was not since the last [clear]. */
    operator fun get(key: String): Long? = timestamps[key]

    operator fun set(key: String, timeMillis: Long) {
        timestamps[key] = timeMillis
    }

    fun clear() = timestamps.clear()

    /** Forgets when [key] was requested: its next read goes out (the member changed its data). */
    fun remove(key: String) {
        timestamps.remove(key)
    }
}
