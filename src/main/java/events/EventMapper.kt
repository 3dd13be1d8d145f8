package events

/**
 * One of a screen's small lambdas ([target]) as the mapper or filter of a view's event stream;
 * [kind] tells the call sites apart.
 */
class EventMapper(val kind: Int, val target: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = target(value)
}
