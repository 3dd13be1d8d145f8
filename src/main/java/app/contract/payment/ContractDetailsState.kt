/*
 * Holds the immutable state for the contract details screen. It pairs the outstanding and upcoming
 * charge totals with their visibility modes, alongside an optional payment-due dialog and UI
 * flags.
 */
package app.contract.payment

import s8.PaymentDueState
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.profile.contracts.details.ContractDetails

data class ContractDetailsState(
    val contract: RemoteAccountContract?,
    val outstandingCharges: AccumulatedCharges,
    val upcomingPayment: AccumulatedCharges,
    val outstandingChargesVisibility: ContractDetails.ChargesVisibility,
    val upcomingPaymentsVisibility: ContractDetails.ChargesVisibility,
    val dialogState: PaymentDueState?,
    val isContractFreezeVisible: Boolean,
    val isBusy: Boolean,
) {
    /**
     * Prints every property under the label State instead of the class name. A property added to
     * the constructor must also be added here by hand to show up in logs.
     */
    override fun toString(): String =
        "State(contract=$contract, outstandingCharges=$outstandingCharges, upcomingPayment=$upcomingPayment" +
            ", outstandingChargesVisibility=$outstandingChargesVisibility" +
            ", upcomingPaymentsVisibility=$upcomingPaymentsVisibility, dialogState=$dialogState" +
            ", isContractFreezeVisible=$isContractFreezeVisible, isBusy=$isBusy)"
}
