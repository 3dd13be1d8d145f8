package app.collections

import java.util.Collections

/** This list as a read-only view, so a caller cannot change it through a cast. */
fun <T> List<T>.asReadOnlyList(): List<T> = Collections.unmodifiableList(this)

object CollectionUtils {

    /** The first element; throws NoSuchElementException on an empty list. */
    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()
}
