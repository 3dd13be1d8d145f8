package common

object Strings {
    /** The texts one after the other; a null text is written as "null", as string templates do. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
