/*
 * Makes release and acquire mutually exclusive by running the base pool logic inside one shared
 * lock.
 */
package app.pool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize) {

    @JvmField
    val lock = Any()

    override fun release(instance: T): Boolean =
        synchronized(lock) { super.release(instance) }

    override fun acquire(): T? =
        synchronized(lock) { super.acquire() }

}
