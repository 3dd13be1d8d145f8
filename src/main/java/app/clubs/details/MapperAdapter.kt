package app.clubs.details

import io.reactivex.functions.Function

/** A plain function used as an RxJava map function; [kind] is the merged lambda's case, and every case maps the same way. */
class MapperAdapter(val kind: Int, val target: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(value: Any): Any = target(value) ?: Unit
}
