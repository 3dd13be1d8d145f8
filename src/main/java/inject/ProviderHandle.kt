package inject

/** Gives a dependency when asked. */
fun interface ProviderHandle {
    fun get(): Any?
}
