package query

/**
 * A SQL statement with its arguments: slot i (from 1) holds argument i, [bindingTypes] telling
 * which array holds it (1 long, 2 double, 3 string, 4 blob, 5 null).
 */
class BoundQuery(@JvmField val sql: String, argCount: Int) {
    @JvmField
    val bindingTypes: IntArray = IntArray(argCount + 1)

    @JvmField
    val longBindings: LongArray = LongArray(argCount + 1)

    @JvmField
    val doubleBindings: DoubleArray = DoubleArray(argCount + 1)

    @JvmField
    val stringBindings: Array<String?> = arrayOfNulls(argCount + 1)

    @JvmField
    val blobBindings: Array<ByteArray?> = arrayOfNulls(argCount + 1)
}
