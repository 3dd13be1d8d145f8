package app.support

import app.calendar.ChargesState
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.widget.ContractCharges

/** Turns a sum of charges into what a charges box shows. */
object ChargesMapper {

    /**
     * The box's payment line follows the charges' status: to pay shows the pay button's row, a
     * payment under way its progress, then its failure or success; with nothing to pay (or an
     * unknown status) the line is hidden. The pay button shows only when [isButtonVisible].
     */
    fun map(charges: AccumulatedCharges, isButtonVisible: Boolean): ChargesState {
        val paymentState = when (charges.paymentStatus) {
            PaymentStatus.ToPay -> ContractCharges.PaymentState.READY
            PaymentStatus.InProgress -> ContractCharges.PaymentState.IN_PROGRESS
            PaymentStatus.Failed -> ContractCharges.PaymentState.FAILED
            PaymentStatus.Succeed, PaymentStatus.SucceedConfirmed -> ContractCharges.PaymentState.SUCCEEDED
            PaymentStatus.NothingToPay, PaymentStatus.Unknown -> ContractCharges.PaymentState.HIDDEN
        }
        return ChargesState(charges, paymentState, isButtonVisible)
    }
}
