package app.dialogs.choice

/** What the freeze-contract dialog sends. */
sealed class FreezeContractDialogEvent {

    /** The member confirmed with the cards chosen to pay the freeze fee, first one first. */
    data class CardChosen(val cardS: List<Any>) : FreezeContractDialogEvent()

    object Cancel : FreezeContractDialogEvent()

    object Dismissed : FreezeContractDialogEvent()
}
