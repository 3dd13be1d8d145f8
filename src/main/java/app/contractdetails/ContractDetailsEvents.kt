package app.contractdetails

/** The events of the contract details screen. */
sealed class ContractDetailsEvent

object CloseClicked : ContractDetailsEvent()

object HelpClicked : ContractDetailsEvent()

object RetryClicked : ContractDetailsEvent()

object DialogDismissed : ContractDetailsEvent()

/** The contract's [document] was tapped. */
data class DocumentClicked(val document: Any) : ContractDetailsEvent()

/** The contract [action] (freeze, cancel ...) was tapped. */
data class ActionClicked(val action: Any) : ContractDetailsEvent()

/** The user confirmed [action] in its dialog. */
data class ActionConfirmed(val action: Any) : ContractDetailsEvent()

/** The user cancelled [action] in its dialog. */
data class ActionCancelled(val action: Any) : ContractDetailsEvent()

/** The link [url] was tapped. */
data class LinkClicked(val url: String) : ContractDetailsEvent()

/** The screen's events (ContractDetailsView's) as this model's: a pay or freeze button is the contract action it asks for. */
fun modelEventOf(event: Any): Any = when (event) {
    app.contract.payment.ContractDetailsEvent.UserEvent.OutstandingPayButton -> ActionClicked(com.talsatro.nortevan.appmodel.AppEvent.User.Account.Contract.PayOffOutstanding)
    app.contract.payment.ContractDetailsEvent.UserEvent.UpcomingPayButton -> ActionClicked(com.talsatro.nortevan.appmodel.AppEvent.User.Account.Contract.PayUpcoming)
    app.contract.payment.ContractDetailsEvent.UserEvent.FreezeContractClicked -> ActionClicked(com.talsatro.nortevan.appmodel.AppEvent.User.Account.Contract.FreezeContract)
    app.contract.payment.ContractDetailsEvent.UserEvent.DialogDismissed -> DialogDismissed
    // A failed payment's dismiss and retry buttons, in either charges box; a refresh asks for the payment's status.
    app.contract.payment.ContractDetailsEvent.UserEvent.OutstandingCharges,
    app.contract.payment.ContractDetailsEvent.UserEvent.UpcomingOutstandingCharges -> ActionClicked(com.talsatro.nortevan.appmodel.AppEvent.User.Account.Contract.DismissPayment)
    app.contract.payment.ContractDetailsEvent.UserEvent.OutstandingUpcomingCharges,
    app.contract.payment.ContractDetailsEvent.UserEvent.UpcomingCharges -> RetryClicked
    app.contract.payment.ContractDetailsEvent.UserEvent.Refresh -> ActionClicked(com.talsatro.nortevan.appmodel.AppEvent.User.Account.Contract.RefreshPaymentStatus)
    else -> event
}
