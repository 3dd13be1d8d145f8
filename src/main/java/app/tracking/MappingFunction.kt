package app.tracking

import io.reactivex.functions.Function

/**
 * Maps each value (a click) through [delegate], such as the toggle event of one activity
 * configuration row. [kind] is the selector the merged mapping classes shared; nothing reads it.
 */
class MappingFunction(val kind: Int, private val delegate: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(value: Any): Any = checkNotNull(delegate(value)) { "the mapping gave null" }
}
