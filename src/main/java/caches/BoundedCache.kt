package caches

/** Glide's size-bounded cache of loader models (an LRU cache keyed by model and size). */
typealias BoundedCache = com.bumptech.glide.load.model.ModelCache<Any?, Any?>
