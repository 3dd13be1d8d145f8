package holder

/** A value made on first read. */
typealias LazyValue<T> = Lazy<T>
