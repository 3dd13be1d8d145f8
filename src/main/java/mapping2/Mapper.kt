package mapping2

import storage.Target

/**
 * Stores a value in a [Target]: the value is first put under [key], then the store strategy writes
 * what else it keeps for it.
 */
interface Mapper {

    fun normalStoreStrategy(target: Target, value: String)

    companion object {
        /** The key the value itself is stored under. */
        const val key: String = "value"
    }
}
