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
