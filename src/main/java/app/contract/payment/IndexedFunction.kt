/*
 * Adapts one Kotlin function to RxJava's Function and Predicate interfaces. As a Function,
 * selectors 18 to 28 run the delegate only for its side effect, discard its result and emit a
 * fixed screen event instead. Any other selector returns the delegate's own result.
 */
package app.contract.payment

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** Rx function and predicate wrappers around [delegate]; [selector] picks the wrapper. */
class IndexedFunction(
    val delegate: (Any) -> Any?,
    val selector: Int,
) : Function<Any, Any>, Predicate<Any> {
    override fun apply(value: Any): Any {
        return when (selector) {
            // Several selectors give the same event: for example, both 21 and 24 emit
            // PaymentDialogCancelled after calling the delegate.
            18 -> {
                delegate(value)
                PaymentDueConfirmed
            }
            19 -> {
                delegate(value)
                RefreshRequested
            }
            20 -> {
                delegate(value)
                FreezeContractClicked
            }
            21 -> {
                delegate(value)
                PaymentDialogCancelled
            }
            22 -> {
                delegate(value)
                DismissPaymentClicked
            }
            23 -> {
                delegate(value)
                RetryPaymentClicked
            }
            24 -> {
                delegate(value)
                PaymentDialogCancelled
            }
            25 -> {
                delegate(value)
                DismissPaymentClicked
            }
            26 -> {
                delegate(value)
                RetryPaymentClicked
            }
            27 -> {
                delegate(value)
                PaymentDueCancelled
            }
            28 -> {
                delegate(value)
                PaymentDueDismissed
            }
            else -> delegate(value) as Any
        }
    }

    override fun test(value: Any): Boolean {
        // The selector plays no part here. The delegate's result is cast to Boolean, so a null or
        // non-Boolean result throws.
        return delegate(value) as Boolean
    }
}
