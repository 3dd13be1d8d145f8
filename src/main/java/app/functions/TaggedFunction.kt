package app.functions

/** Replaces a stream's error by a value, by [tag]: 22 gives an empty list (no choice). */
class TaggedFunction(val tag: Int) : io.reactivex.functions.Function<Throwable, Any> {

    override fun apply(error: Throwable): Any = when (tag) {
        22 -> emptyList<Any>()
        else -> throw error
    }
}
