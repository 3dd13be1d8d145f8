package payments

/** The payments screen: the loaded [payments], none, or a failed load. */
sealed class PaymentsState

data class PaymentsLoaded(val payments: List<Any>) : PaymentsState()

data class PaymentFailed(val error: Throwable?) : PaymentsState()

object PaymentsEmpty : PaymentsState()
