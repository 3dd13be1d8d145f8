package app.util

/** List helpers for the Java views. */
object ListExtensions {

    /** The first item of [items], or null for an empty list. */
    @JvmStatic
    fun <T> firstItem(items: List<T>): T? = items.firstOrNull()
}
