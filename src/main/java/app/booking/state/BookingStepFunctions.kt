package app.booking.state

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The steps of the booking state (createBookingState) as Rx functions: [function] is the step and
 * [id] the operator it is handed to. 19 and 26 are filters, 23 combines a value with the latest
 * other one, 24 and 25 give the next stream (a Maybe), the rest map.
 */
class BookingStepFunctions(val id: Int, val function: Any) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    private fun step(value: Any): Any? = (function as (Any) -> Any?)(value)

    override fun test(t: Any): Boolean = step(t) as Boolean

    override fun apply(t: Any): Any = step(t)!!

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = (function as (Any?, Any?) -> Any?)(t1, t2)!!
}

/** An RxJava 2 stream as an RxJava 3 one: the same items, error and end. */
fun toRx3(source: io.reactivex.Observable<*>): io.reactivex.rxjava3.core.Observable<Any> =
    io.reactivex.rxjava3.core.Observable.create { emitter ->
        val subscription = source.subscribe({ emitter.onNext(it!!) }, { emitter.onError(it) }, { emitter.onComplete() })
        emitter.setCancellable { subscription.dispose() }
    }
