package inject

/** Gives a dependency when asked. */
fun interface Provider2 {
    fun get(): Any
}

object Providers {
    /**
     * A provider that asks [source] once and then keeps giving that value; a source that is no
     * provider is itself the value.
     */
    @JvmStatic
    fun cached(source: Any): Provider2 {
        val value by lazy { if (source is Provider2) source.get() else source }
        return Provider2 { value }
    }
}
