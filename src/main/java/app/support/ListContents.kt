package app.support

/*
 * Replacing the whole content of a list that an adapter shows, under the names the restored
 * screens use. The list is changed in place; the caller tells its adapter.
 */

/** Replaces the content of this list with [items]. */
fun <T> MutableList<T>.updateWith(items: List<T>) {
    clear()
    addAll(items)
}

fun <T> MutableList<T>.replace(items: List<T>) = updateWith(items)

fun <T> MutableList<T>.set(items: List<T>) = updateWith(items)

fun <T> MutableList<T>.diff(items: List<T>) = updateWith(items)

fun <T> updateList(list: MutableList<T>, items: List<T>) = list.updateWith(items)
