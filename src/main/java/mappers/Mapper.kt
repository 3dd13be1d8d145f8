package mappers

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands each value to [delegate]: as a map function, or as a filter when the delegate answers
 * with a Boolean. [kind] names the call site.
 */
class Mapper(val kind: Int, val delegate: (Any?) -> Any?) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = delegate(t)!!

    override fun test(t: Any): Boolean = delegate(t) as Boolean
}
