/*
 * Wraps a String in a PaymentLinkResult through the single shared CONSTRUCTOR_REF instance.
 */
package app.output

class PaymentLinkResultFactory private constructor() : Function1<String, PaymentLinkResult> {
    override fun invoke(p1: String): PaymentLinkResult = PaymentLinkResult(p1)

    companion object {
        val CONSTRUCTOR_REF: PaymentLinkResultFactory = PaymentLinkResultFactory()
    }
}
