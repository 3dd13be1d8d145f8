package bd

/** Byte helpers of the key parsers. */
object a_2 {
    /** A copy of [bytes], so the key does not share the parsed proto's array. */
    fun a(bytes: ByteArray): ByteArray = bytes.copyOf()
}
