package app.contract.payment

/**
 * The status of a contract's payment, as the contract details screen turns it into an event; a
 * `when` over a StatusKind needs no else branch.
 */
sealed class StatusKind

object StatusNone : StatusKind()

object StatusPending : StatusKind()

object StatusActive : StatusKind()

object StatusDone : StatusKind()

object StatusCancelled : StatusKind()

object StatusClosed : StatusKind()

object StatusHidden : StatusKind()

object StatusError : StatusKind()

object StatusRetry : StatusKind()

object StatusExpired : StatusKind()

/** The pay-off button of the contract's payment. */
object PayOffClick
