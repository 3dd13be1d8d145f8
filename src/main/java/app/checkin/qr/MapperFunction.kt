package app.checkin.qr

import io.reactivex.functions.Function

/** One of the check-in code screen's mappings ([RegistrationMapper]) as an RxJava mapper; [id] tells the call sites apart. */
class MapperFunction(private val mapper: (Any?) -> Any, val id: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = mapper(value)
}
