package app.contract.payment

/*
 * The member's actions on the contract payment screens and their dialogs, as the payment
 * functions (MappingFunction, IndexedFunction) give them.
 */

object RefreshRequested

object FreezeContractClicked

object PaymentDialogCancelled

object DismissPaymentClicked

object RetryPaymentClicked

/** The member confirmed paying the charges that are due. */
object PaymentDueConfirmed

object PaymentDueCancelled

object PaymentDueDismissed
