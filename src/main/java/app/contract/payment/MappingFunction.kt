/*
 * Bundles many small mapping lambdas for the contract payment screen into one callable, chosen by
 * an integer selector. Some selectors turn any input into a fixed app event or screen event.
 * Others compute charge totals, visibility modes and flags from charge data, and one emits a batch
 * of refresh events. When built with the secondary constructor, the wrapped delegate handles every
 * call. Inputs are cast unchecked, so each selector expects one specific input type and throws on
 * another.
 */
package app.contract.payment

import app.dialog.DialogResult
import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import app.navigation.TextFormats
import s8.PaymentDueState
import app.refresh.ChargesKey
import app.refresh.ContractsKey
import app.support.formatDateLong
import app.support.isZeroValue
import app.trainer.slots.SlotClicked
import app.trainer.slots.SlotItem
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.Charges
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.profile.contracts.details.ContractDetails
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal

/** Mapping functions merged into one class; [selector] picks the mapping. */
class MappingFunction(
    val selector: Int,
) : (Any) -> Any? {

    /** A step of another merged class, adapted as this list's mapper: it runs [delegate] alone. */
    private var delegate: ((Any) -> Any?)? = null

    constructor(delegate: (Any) -> Any?, selector: Int) : this(selector) {
        this.delegate = delegate
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        // A supplied delegate takes precedence, and the selector is then ignored entirely.
        delegate?.let { return it(p1) }
        return when (selector) {
            0 -> AppEvent.User.Account.Contract.PayUpcoming
            1 -> {
                val (outstanding, upcoming) = p1 as Pair<AccumulatedCharges, AccumulatedCharges>
                // True only when both totals are strictly positive. For example, outstanding 10
                // with upcoming 0 gives false.
                outstanding.toPay > BigDecimal.ZERO && upcoming.toPay > BigDecimal.ZERO
            }
            2 -> {
                val upcoming = (p1 as Pair<*, *>).second as AccumulatedCharges?
                upcoming!!
                // The upcoming total is formatted as money in its own currency, and the result is
                // wrapped in OptionalValue.
                val amount = TextFormats.formatMoney(upcoming.toPay.toDouble(), upcoming.currencyIso)
                // A missing due date stays null instead of failing.
                val dueDate = upcoming.dueDate?.let { formatDateLong(it) }
                OptionalValue(PaymentDueState(amount, dueDate))
            }
            3 -> (p1 as List<ContractCharge>).toAccumulatedCharges()
            4 -> AppEvent.User.Account.Contract.FreezeContract
            5 -> AppEvent.User.Account.Contract.RedirectFromPayment
            6 -> AppEvent.User.Account.Contract.DismissPayment
            7 -> AppEvent.User.Account.Contract.RetryPayment
            // Tells whether the PAYMENTS_CONTRACT feature is enabled in the given feature list.
            8 -> DynamicFeatureChecker.isEnabled(p1 as List<DynamicFeature>, DynamicFeature.PAYMENTS_CONTRACT)
            9 -> {
                val pair = p1 as Pair<*, *>
                val charges = pair.first as AccumulatedCharges?
                val paymentsEnabled = pair.second as Boolean?
                charges!!
                paymentsEnabled!!
                // A total that passes `isZeroValue` is hidden whatever the flag says. Otherwise
                // the payments flag decides whether the action buttons are shown.
                when (paymentsEnabled) {
                    true -> if (!isZeroValue(charges.toPay)) ContractDetails.ChargesVisibility.VISIBLE_WITH_BUTTONS
                    else ContractDetails.ChargesVisibility.INVISIBLE
                    false -> if (!isZeroValue(charges.toPay)) ContractDetails.ChargesVisibility.VISIBLE_NO_BUTTONS
                    else ContractDetails.ChargesVisibility.INVISIBLE
                }
            }
            10 -> {
                val (first, second, third) = p1 as Triple<Boolean, Boolean, Boolean>
                // True when any one of the three flags is set.
                first || second || third
            }
            // Emits four events in this order: the freeze availability check, the payment status
            // refresh, then the contract and charge data refreshes.
            11 -> Observable.just(
                AppEvent.User.Account.Contract.CheckContractFreezeAvailable,
                AppEvent.User.Account.Contract.RefreshPaymentStatus,
                AppEvent.User.Refresh(ContractsKey),
                AppEvent.User.Refresh(ChargesKey),
            )
            12 -> (p1 as Charges).outstandingCharges
            13 -> (p1 as Charges).upcomingCharges
            14 -> (p1 as List<ContractCharge>).toAccumulatedCharges()
            15 -> {
                val (outstanding, upcoming) = p1 as Pair<AccumulatedCharges, AccumulatedCharges>
                // Outstanding 10 with upcoming 0 gives true here, while selector 1 gives false for
                // the same pair.
                outstanding.toPay > BigDecimal.ZERO && isZeroValue(upcoming.toPay)
            }
            16 -> RefreshRequested
            17 -> FreezeContractClicked
            // Several selectors map to the same screen event, for example 18 and 22 both give
            // PaymentDialogCancelled.
            18 -> PaymentDialogCancelled
            19 -> DismissPaymentClicked
            20 -> RetryPaymentClicked
            21 -> DismissPaymentClicked
            22 -> PaymentDialogCancelled
            23 -> RetryPaymentClicked
            24 -> PaymentDueCancelled
            25 -> PaymentDueDismissed
            26 -> PaymentDueConfirmed
            // The click event carries only the slot's id, not the whole item.
            27 -> SlotClicked((p1 as SlotItem).id)
            // True for any index other than -1.
            28 -> (p1 as Int) != -1
            // The day picked in the calendar.
            29 -> (p1 as app.calendar.SelectDay).date
            else -> (p1 as DialogResult).value
        }
    }
}
