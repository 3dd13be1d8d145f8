package app.tracking

import java.security.KeyFactory
import java.security.Provider

/** Gets the key factory of an algorithm, from the given provider or the default lookup, and releases what it holds. */
interface Tracker {
    fun getInstance(algorithm: String?, service: Provider?): KeyFactory

    fun release()
}
