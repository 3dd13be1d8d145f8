package app.bytes

object ByteArrays {

    /** A copy of [bytes], so the caller's array can change without touching the copy. */
    @JvmStatic
    fun copy(bytes: ByteArray): ByteArray = bytes.copyOf()
}
