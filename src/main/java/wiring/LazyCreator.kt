package wiring

/** Creates a value when it is first needed. */
fun interface LazyCreator {
    fun create(): Any
}
