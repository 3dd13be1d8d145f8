package app.pooled

/** An element kept in an object pool: any instance the pool hands out again. */
typealias PooledItem = Any
