package app.factory

/**
 * Creates a new scope each time it is called.
 */
fun interface ScopeFactory {
    fun call(): Any?
}
