package s8

/** The payment-due dialog: the formatted [amount] to pay and its formatted [dueDate] (null when unknown). */
data class PaymentDueState(val amount: String, val dueDate: String?)

/** The contract charges screen's default event. */
object ChargesEvent
