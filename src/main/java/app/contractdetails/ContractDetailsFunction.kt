package app.contractdetails

import app.contract.payment.toAccumulatedCharges
import app.navigation.OptionalValue
import app.navigation.formatCurrency
import app.support.isZeroValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.Charges
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.profile.contracts.details.ContractDetails.ChargesVisibility
import io.reactivex.Observable
import s8.PaymentDueState

/**
 * The contract details model's steps, handed to ContractDetailsMapper; [kind] selects the call
 * site. Clicked actions are the contract events to send (PayOffOutstanding, PayUpcoming ...), and
 * the charges are those of the chosen contract (Charges): outstanding ones are due by today, upcoming
 * ones later.
 */
@Suppress("UNCHECKED_CAST")
class ContractDetailsFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // A clicked action that needs no dialog is sent as it is.
        0 -> clickOf(input).action
        // Paying the outstanding charges while upcoming ones are due asks first whether to pay
        // those too.
        1 -> needsChoice(input as Pair<*, *>)
        // The dialog shows the upcoming amount and its due date.
        2 -> {
            val upcoming = sumsOf(input as Pair<*, *>).second
            OptionalValue(
                PaymentDueState(
                    upcoming.toPay.toDouble().formatCurrency(upcoming.currencyIso),
                    upcoming.dueDate?.toString(),
                )
            )
        }
        3 -> (input as List<ContractCharge>).toAccumulatedCharges()
        // Closing goes back to the contracts list.
        4 -> AppEvent.User.ChooseScreen(Screen.CONTRACTS, keepBackstack = false)
        5 -> AppEvent.User.Clubs.OpenClubUrl((input as LinkClicked).url)
        // What help opens cannot be read from the screen or its events: passed on unchanged.
        6 -> input
        7 -> AppEvent.User.Account.Contract.RetryPayment
        // Charges can be paid only for a selected membership.
        8 -> if (input is OptionalValue<*>) input.value != null else input != null
        // The outstanding box hides when nothing is outstanding; its pay button needs a membership.
        9 -> {
            val (outstanding, isMember) = input as Pair<AccumulatedCharges, Any?>
            when {
                outstanding.toPay.isZeroValue() -> ChargesVisibility.INVISIBLE
                isMember == true -> ChargesVisibility.VISIBLE_WITH_BUTTONS
                else -> ChargesVisibility.VISIBLE_NO_BUTTONS
            }
        }
        // The screen is busy while any of the three loads runs.
        10 -> (input as Triple<*, *, *>).toList().any { it == true }
        // A document that is a link opens; any other document sends nothing.
        11 -> (input as DocumentClicked).document.let { document ->
            if (document is String) Observable.just<Any>(AppEvent.User.Clubs.OpenClubUrl(document)) else Observable.empty<Any>()
        }
        // The chosen contract's outstanding (12) and upcoming (13) charges.
        12 -> (input as Charges).outstandingCharges
        13 -> (input as Charges).upcomingCharges
        14 -> (input as List<ContractCharge>).toAccumulatedCharges()
        // A payment click that needs no choice is confirmed at once.
        else -> {
            val click = clickOf(input)
            isPayment(click.action) && !needsChoice(input as Pair<*, *>)
        }
    }

    private fun clickOf(input: Any?): ActionClicked = (input as Pair<*, *>).first as ActionClicked

    private fun sumsOf(input: Pair<*, *>): Pair<AccumulatedCharges, AccumulatedCharges> =
        input.second as Pair<AccumulatedCharges, AccumulatedCharges>

    private fun needsChoice(input: Pair<*, *>): Boolean =
        (input.first as ActionClicked).action is AppEvent.User.Account.Contract.PayOffOutstanding &&
            !sumsOf(input).second.toPay.isZeroValue()

    private fun isPayment(action: Any): Boolean =
        action is AppEvent.User.Account.Contract.PayOffOutstanding ||
            action is AppEvent.User.Account.Contract.PayUpcoming ||
            action is AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming
}
