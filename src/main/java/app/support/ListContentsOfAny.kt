package app.support

/**
 * Replaces the content of this list with the [items] of its type, for states that carry their
 * rows as a list of Any.
 */
@JvmName("setOfAny")
inline fun <reified T> MutableList<T>.set(items: List<Any?>) = updateWith(items.filterIsInstance<T>())
