/*
 * Holds accumulated charges, a payment state and a button-visibility flag as one value; toString
 * prints all three under the label State.
 */
package app.calendar

import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.widget.ContractCharges

data class ChargesState(val charges : AccumulatedCharges, val paymentState: ContractCharges.PaymentState,
                        val isButtonVisible: Boolean) {
    override fun toString(): String =
            "State(charges=$charges, paymentState=$paymentState, isButtonVisible=$isButtonVisible)"
}
