package classdetails

/**
 * A stream mapping function that hands each item to [delegate] and returns its result; [kind]
 * names the call site (12 to 14 are the class box's icon and extra-area clicks).
 */
class MapperFunction(val kind: Int, private val delegate: (Any?) -> Any?) :
    io.reactivex.functions.Function<Any, Any?> {
    override fun apply(t: Any): Any? = delegate(t)
}
