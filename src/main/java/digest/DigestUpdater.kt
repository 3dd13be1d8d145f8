package digest

/** Glide's cache key updater of an option, under the name some restored files use. */
typealias DigestUpdater = com.bumptech.glide.load.Option.CacheKeyUpdater<Any>
