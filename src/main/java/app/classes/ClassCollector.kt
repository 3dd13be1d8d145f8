package app.classes

/** Puts one item into a list of its own (the chosen club as the clubs filter, say). */
object ClassCollector {
    @JvmStatic
    fun <T> collect(item: T): List<T> = listOf(item)
}
