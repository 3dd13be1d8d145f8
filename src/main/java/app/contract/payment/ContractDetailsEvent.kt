package app.contract.payment

/** What the contract details screen sends to its model. */
sealed class ContractDetailsEvent {

    /** The member's own actions on the screen and its freeze dialog. */
    sealed class UserEvent : ContractDetailsEvent() {
        object Refresh : UserEvent()

        /** The pay button of the outstanding charges list. */
        object OutstandingPayButton : UserEvent()
        object OutstandingCharges : UserEvent()
        object OutstandingUpcomingCharges : UserEvent()

        /** The pay button of the upcoming charges list. */
        object UpcomingPayButton : UserEvent()
        object UpcomingOutstandingCharges : UserEvent()
        object UpcomingCharges : UserEvent()

        object FreezeContractClicked : UserEvent()

        /** The freeze was confirmed with [card], the first card chosen for its fee. */
        data class FreezeContractConfirmed(val card: Any) : UserEvent()
        object Cancel : UserEvent()
        object DialogDismissed : UserEvent()
    }
}
