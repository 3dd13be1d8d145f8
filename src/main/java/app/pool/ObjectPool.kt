package app.pool

import app.pooled.PooledItem

open class ObjectPool<T : Any>
@JvmOverloads constructor(
    maxPoolSize: Int = 256
) : Pool<T> {

    @JvmField
    val pool: Array<Any?>

    @JvmField
    var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Attempts to release the specified [instance] back into the pool.
     *
     * @param instance the instance to be released
     * @return `true` if the instance was put back into the pool (and had not been
     * previously present in the pool)
     */
    override fun release(instance: T): Boolean {
        // Scans every slot by identity, so releasing an instance that is already pooled throws
        // instead of storing it twice.
        pool.find { it === instance }?.also {
            throw IllegalStateException("Already in the pool!")
        }
        // When every slot is taken the instance is dropped and false is returned.
        if (size < pool.size) {
            pool[size++] = instance
            return true
        }
        return false
    }

    /**
     * Attempts to acquire a instance from the pool.
     *
     * @return the acquired instance or `null` if the pool is empty
     */
    override fun acquire(): T? =
        if (size > 0) {
            // Takes the most recently released instance, last in first out.
            val acquired = @Suppress("UNCHECKED_CAST") (pool[size - 1] as T)
            // Clears the slot so the pool holds no reference to an instance it has handed out.
            pool[--size] = null
            acquired
        } else null

    /**
     * Adds [element] if there is room, without checking whether it is already pooled.
     */
    open fun putBack(element: PooledItem) {
        if (size < pool.size) pool[size++] = element
    }

}
