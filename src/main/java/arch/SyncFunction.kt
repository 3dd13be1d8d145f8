package arch

/** A function run on the calling thread. */
fun interface SyncFunction {
    fun transform(value: Any?): Any?
}
