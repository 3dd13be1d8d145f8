/*
 * Casts its argument to String and wraps it in a PaymentLinkResult, through one shared instance.
 */
package app.output

class NotifyConstructorRef : Function1<Any?, Any?> {

    companion object {
        val CONSTRUCTOR = NotifyConstructorRef()
    }

    override fun invoke(p1: Any?): Any? {
        val a = p1 as String
        return PaymentLinkResult(a)
    }

}
