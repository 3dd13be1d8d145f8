package extensions

/** Replaces the content of this list with [items], in place; the caller tells its adapter. */
fun <T> MutableList<T>.updateContent(items: List<T>) {
    clear()
    addAll(items)
}

fun <T> MutableList<T>.setAll(items: List<T>) = updateContent(items)
