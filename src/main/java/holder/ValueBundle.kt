package holder

/** Up to seven values handed on together. */
class ValueBundle(
    @JvmField val first: Any?,
    @JvmField val second: Any? = null,
    @JvmField val third: Any? = null,
    @JvmField val fourth: Any? = null,
    @JvmField val fifth: Any? = null,
    @JvmField val sixth: Any? = null,
    @JvmField val seventh: Any? = null,
)
