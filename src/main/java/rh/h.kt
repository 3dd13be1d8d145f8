// Restored short name of Kotlin's array-to-list helpers (kotlin.collections), as the sources use them.
package rh

object h {

    /** The items of [items], as a list. */
    @JvmStatic
    fun <T> b(items: Array<out T>): List<T> = items.asList()
}
