package app.pool

/** AndroidX's object pool: acquire an instance, or release one back. */
typealias Pool<T> = androidx.core.util.Pools.Pool<T>
