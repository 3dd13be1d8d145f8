package app.navigation

/** A Kotlin function handed to RxJava as a mapper; [kind] is the call site's number. */
class FunctionAdapter(val function: (Any) -> Any, val kind: Int) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(value: Any): Any = function(value)
}
