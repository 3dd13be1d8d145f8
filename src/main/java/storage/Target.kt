package storage

/** Where a value is stored: each value is put under a key. */
interface Target {
    fun put(key: String, value: String)
}
