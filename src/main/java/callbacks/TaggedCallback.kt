package callbacks

import io.reactivex.functions.Function

/** Functions merged into one class, one case a [kind]: 6 maps every input to [value]. */
class TaggedCallback(val kind: Int, private val value: Any?) : Function<Any, Any> {
    override fun apply(input: Any): Any = value ?: throw NullPointerException("The value is null")
}
