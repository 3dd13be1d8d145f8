package app.support

/**
 * Refills, in place, the item lists that the screens' adapters were built over (Kotlin and Java
 * callers alike). The adapter is notified by the caller afterwards.
 */
object ListUpdater {

    /** Clears [target] and adds every one of [items], in their order. */
    @JvmStatic
    fun <T> update(target: MutableCollection<T>, items: Collection<T>) {
        target.update(items)
    }

    /** The same as [update]. */
    @JvmStatic
    fun <T> updateList(target: MutableCollection<T>, items: Collection<T>) {
        target.update(items)
    }
}
