package shared

/** Combines the latest values of several streams, given as one array. */
fun interface ArrayCombiner {
    fun transform(values: Array<Any?>): Any?
}
