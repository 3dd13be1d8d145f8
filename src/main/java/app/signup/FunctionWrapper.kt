package app.signup

/** A map step of the class sign-up screen: hands each value to [delegate]; [kind] names the call site. */
class FunctionWrapper(private val delegate: (Any?) -> Any?, val kind: Int) :
    io.reactivex.functions.Function<Any, Any> {
    override fun apply(value: Any): Any = delegate(value) ?: Unit
}
