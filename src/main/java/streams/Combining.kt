package streams

import app.navigation.OptionalValue
import app.result.ActionResult
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.ProductPaymentStatus
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Pairs the items of two zipped or combined streams. [kind] tells the call sites apart: 1 pairs a
 * payment's status (an ActionResult of a ProductPaymentStatus) with the stored pending order of
 * that payment among the stored orders (a list of DbPendingOrder), as an OptionalValue that is
 * empty when none is stored; the others pair the items as they are.
 */
class ZipCombiner(val kind: Int) : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(t1: Any, t2: Any): Pair<Any, Any> = when (kind) {
        1 -> {
            val paymentId = ((t1 as ActionResult).value as ProductPaymentStatus).paymentId
            Pair(t1, OptionalValue((t2 as List<*>).firstOrNull { (it as DbPendingOrder).paymentId == paymentId }))
        }
        else -> Pair(t1, t2)
    }
}

/** [source] shared, with its latest item replayed to each new reader. */
fun <T : Any> latestValue(source: Observable<T>): Observable<T> = source.replay(1).refCount()
