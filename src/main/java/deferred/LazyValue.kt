package deferred

/** A value made on first read. */
typealias LazyValue = Lazy<Any?>
