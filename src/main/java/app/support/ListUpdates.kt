package app.support

/**
 * Replaces the whole content of this list or set with [items], in place. Adapters are built over
 * these very collections, so the callers refill them here and then notify their adapter.
 */
fun <T> MutableCollection<T>.update(items: Collection<T>) {
    clear()
    addAll(items)
}
