package app.details

import app.contract.payment.ContractDetailsState
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.profile.contracts.details.ContractDetails.ChargesVisibility
import s8.PaymentDueState

/**
 * Combines a details screen's parts into its state; [kind] selects the screen.
 * Kind 10: the contract details screen, from (chosen contract, outstanding sum, upcoming sum,
 * outstanding box, upcoming box, dialog, busy flag, payment available). Optional values (the
 * contract, the dialog) are unwrapped.
 */
class DetailsCombiner(val kind: Int) : Function8Any {

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any = when (kind) {
        else -> ContractDetailsState(
            contract = unwrap(t1) as RemoteAccountContract?,
            outstandingCharges = t2 as AccumulatedCharges,
            upcomingPayment = t3 as AccumulatedCharges,
            outstandingChargesVisibility = t4 as ChargesVisibility,
            upcomingPaymentsVisibility = t5 as ChargesVisibility,
            dialogState = unwrap(t6) as PaymentDueState?,
            // The freeze button shows while the model reports payments as available.
            isContractFreezeVisible = t8 == true,
            isBusy = t7 == true,
        )
    }

    private fun unwrap(value: Any): Any? = if (value is OptionalValue<*>) value.value else value
}

/** RxJava's eight-source combiner over plain values. */
typealias Function8Any = io.reactivex.functions.Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any>
