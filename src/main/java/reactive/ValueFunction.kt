package reactive

/** Maps one value to another. */
fun interface ValueFunction {
    fun transform(value: Any?): Any?
}
