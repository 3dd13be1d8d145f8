package app.functions

/**
 * A Kotlin [function] as the stream operators take it; [kind] is the number of the merged
 * adapter class the restored callers name and picks nothing here. Streams carry no nulls, so a
 * null result fails as RxJava's own map does.
 */
class FunctionWrapper(val function: (Any?) -> Any?, val kind: Int) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(value: Any): Any =
        requireNotNull(function(value)) { "The mapper function returned a null value." }
}
