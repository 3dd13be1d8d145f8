package app.results

import android.content.Intent

/** A request's result, as the readers receive it: [Loaded] when it gave its value. */
typealias AsyncActionResult<T> = com.talsatro.nortevan.appresult.FetchDataResult<T>

/** A booking request that answered, with the booked entry's id. */
data class BookingWithId<out T>(val value: T, val bookingId: Long?)

/** A booking request that cancelled the booking. */
object BookingCancelled

/** A failure whose input could not be read; carries the error. */
data class EmptyInput2(val throwable: Throwable)

/** A call that answered with nothing to show. */
typealias EmptyResult = result.EmptyResult

/** A purchase or payment flow that has ended. */
object Finished

/** A password reset request that failed. */
data class ResetFailure(val throwable: Throwable)

/** Receives a result delivered to the fragment manager (permissions or an intent sender). */
fun interface FragmentResultListener {
    fun onResult(result: Any?)
}

/** What an activity started from an intent sender answered: its result code and data. */
class IntentSenderResult(@JvmField val resultCode: Int, @JvmField val data: Intent?)

/** A fresh, empty key-value holder that a result is collected into. */
typealias ResultHolder<K, V> = MutableMap<K, V>

typealias ResultHolderImpl<K, V> = LinkedHashMap<K, V>

/** Makes a new, empty [ResultHolder] on each call. */
interface ResultProvider : java.util.concurrent.Callable<ResultHolder<*, *>>

/**
 * A call of the payment streams that answered (a payment link, a payment's status): the streams
 * carry [app.result.ActionResult]s, and the payment mappers cast to this and read `value`. The type
 * argument is only the readers' way of writing it.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Success<T> = app.result.ActionResult

/** A payment step that failed with its error, which becomes the error to show. */
typealias Failure = app.result.Failure
