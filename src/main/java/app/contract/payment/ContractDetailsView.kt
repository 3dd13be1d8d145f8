/*
 * Presents a contract's details screen and turns user input into ContractDetailsEvent.UserEvent
 * values pushed into one EventSubject, which is exposed as eventS. In init, swipe-to-refresh, both
 * ChargesView widgets, the presenter's freeze-contract dialog and the freeze button are each
 * mapped to user events and bound into that subject. State flows the other way: accept takes a
 * ContractDetailsState or null and renders the text rows, both charge sections, the dialog, the
 * refresh spinner and the freeze button. The companion's string helpers resolve resources against
 * the current activity, or the application if there is none. Detaching the view dismisses the
 * presenter's dialog.
 */
package app.contract.payment

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.calendar.OutstandingChargesEvent
import app.calendar.PaymentEvent
import app.calendar.UpcomingChargesEvent
import app.wiring.AppProviders
import app.wiring.EventSink
import app.dialogs.ContractDetailsPresenter
import app.dialogs.choice.FreezeContractDialogEvent
import app.flow.EventSource
import app.flow.EventSubject
import app.layout.ActivityDetailsViews
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.StringResolver
import app.navigation.bindTo
import app.navigation.formatCurrency
import app.navigation.localizeDigits
import app.support.ChargesMapper
import app.support.clicks
import app.support.formatDateLong
import app.support.inflate
import app.support.parse
import app.support.refreshes
import app.support.setTitleRes
import com.talsatro.nortevan.profile.contracts.details.ContractDetails.ChargesVisibility
import com.talsatro.nortevan.widget.ChargesView
import com.talsatro.nortevan.widget.ItemWithHeader
import com.talsatro.nortevan.widget.setText
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

class ContractDetailsView(context: Context) : CoordinatorLayout(context, null, 0), EventSink {
    /**
     * Declared before init because property initializers run in declaration order, so the subject
     * exists by the time init binds streams into it through eventS.
     */
    val eventSource = EventSubject<Any>()
    val presenter = ContractDetailsPresenter(context)
    /**
     * Inflates the layout attached to this view, then finds each child by ID; any absent ID fails
     * construction at once with the NullPointerException built by missing.
     */
    val binding: ActivityDetailsViews = run {
        this.inflate(R.layout.contract_details_screen, true)
        // Only checks that the view exists; the result is not stored in the binding.
        ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) ?: throw missing(R.id.appBarLayout)
        val contractClub = ViewBindings.findChildViewById<ItemWithHeader>(this, R.id.contractClub)
                ?: throw missing(R.id.contractClub)
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(this, R.id.contractDetailsSwipeToRefresh)
                ?: throw missing(R.id.contractDetailsSwipeToRefresh)
        val contractName = ViewBindings.findChildViewById<ItemWithHeader>(this, R.id.contractName)
                ?: throw missing(R.id.contractName)
        // Like the app bar lookup, this is a presence check only and is not kept.
        ViewBindings.findChildViewById<ItemWithHeader>(this, R.id.contractNextPayment)
                ?: throw missing(R.id.contractNextPayment)
        val contractPayment = ViewBindings.findChildViewById<ItemWithHeader>(this, R.id.contractPayment)
                ?: throw missing(R.id.contractPayment)
        val contractType = ViewBindings.findChildViewById<ItemWithHeader>(this, R.id.contractType)
                ?: throw missing(R.id.contractType)
        val contractValidity = ViewBindings.findChildViewById<ItemWithHeader>(this, R.id.contractValidity)
                ?: throw missing(R.id.contractValidity)
        val freezeContractButton = ViewBindings.findChildViewById<Button>(this, R.id.freezeContractButton)
                ?: throw missing(R.id.freezeContractButton)
        val outstandingCharges = ViewBindings.findChildViewById<ChargesView>(this, R.id.outstandingCharges)
                ?: throw missing(R.id.outstandingCharges)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar) ?: throw missing(R.id.toolbar)
        val upcomingCharges = ViewBindings.findChildViewById<ChargesView>(this, R.id.upcomingCharges)
                ?: throw missing(R.id.upcomingCharges)
        ActivityDetailsViews(
            contractClub = contractClub,
            swipeRefresh = swipeRefresh,
            contractName = contractName,
            contractPayment = contractPayment,
            contractType = contractType,
            contractValidity = contractValidity,
            freezeContractButton = freezeContractButton,
            outstandingCharges = outstandingCharges,
            toolbar = toolbar,
            upcomingCharges = upcomingCharges
        )
    }

    /**
     * The message carries the full resource name from getResourceName, which is easier to trace
     * than the raw integer ID.
     */
    private fun missing(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    }

    init {
        binding.toolbar.setTitleRes(R.string.android_contract_details_title)

        // Every pull-to-refresh gesture becomes a single Refresh user event.
        binding.swipeRefresh.refreshes()
            .map { ContractDetailsEvent.UserEvent.Refresh }
            .bindTo(eventS)

        val outstandingEvents = binding.outstandingCharges.eventS
        // The explicit map<ContractDetailsEvent> widens this stream to the common parent type so
        // the two sibling event streams can be merged into it. The outstanding section's three
        // widget events get Outstanding-specific names, so consumers can tell which section
        // emitted them.
        outstandingEvents.ofType(PaymentEvent::class.java)
            .map<ContractDetailsEvent> { ContractDetailsEvent.UserEvent.OutstandingPayButton }
            .mergeWith(outstandingEvents.ofType(OutstandingChargesEvent::class.java)
                .map { ContractDetailsEvent.UserEvent.OutstandingCharges })
            .mergeWith(outstandingEvents.ofType(UpcomingChargesEvent::class.java)
                .map { ContractDetailsEvent.UserEvent.OutstandingUpcomingCharges })
            .bindTo(eventS)

        val upcomingEvents = binding.upcomingCharges.eventS
        // Same widget event types as above, but mapped to Upcoming-specific names, since both
        // ChargesView instances emit identical event classes.
        upcomingEvents.ofType(PaymentEvent::class.java)
            .map<ContractDetailsEvent> { ContractDetailsEvent.UserEvent.UpcomingPayButton }
            .mergeWith(upcomingEvents.ofType(OutstandingChargesEvent::class.java)
                .map { ContractDetailsEvent.UserEvent.UpcomingOutstandingCharges })
            .mergeWith(upcomingEvents.ofType(UpcomingChargesEvent::class.java)
                .map { ContractDetailsEvent.UserEvent.UpcomingCharges })
            .bindTo(eventS)

        val dialogEvents = presenter.eventS
        // A chosen card confirms the freeze with the first entry of the event's cardS, while
        // cancel and dismiss map to separate events.
        dialogEvents.ofType(FreezeContractDialogEvent.CardChosen::class.java)
            .map<ContractDetailsEvent> { ContractDetailsEvent.UserEvent.FreezeContractConfirmed(it.cardS.first()) }
            .mergeWith(dialogEvents.ofType(FreezeContractDialogEvent.Cancel::class.java)
                .map { ContractDetailsEvent.UserEvent.Cancel })
            .mergeWith(dialogEvents.ofType(FreezeContractDialogEvent.Dismissed::class.java)
                .map { ContractDetailsEvent.UserEvent.DialogDismissed })
            .bindTo(eventS)

        binding.freezeContractButton
            .clicks()
            .map { ContractDetailsEvent.UserEvent.FreezeContractClicked }
            .bindTo(eventS)
    }

    /**
     * Returns the same subject on every read, so every binding in init feeds one stream.
     */
    override val eventS: EventSource<Any> get() {
        return eventSource
    }

    override fun accept(event: Any?) {
        // A null event is accepted and clears the charges, dialog, spinner and button; a non-null
        // event of another type fails the cast.
        val state = event as ContractDetailsState?
        val contract = state?.contract
        // Contract text rows are updated only when a contract is present; otherwise they keep
        // their previous text.
        if (contract != null) {
            // Days take precedence over months. For example, days 0 and months 12 yield the
            // monthly label paired with 12 and the month unit. With both at zero the result is
            // null and contractType is left unchanged.
            val type = when {
                contract.commitmentPeriodDays > 0 -> {
                    val days = contract.commitmentPeriodDays
                    resolve(R.string.android_daily, null) to (days to resolve(R.plurals.glossary_days, days))
                }
                contract.commitmentPeriodMonths > 0 -> {
                    val months = contract.commitmentPeriodMonths
                    resolve(R.string.android_monthly, null) to (months to resolve(R.plurals.glossary_months, months))
                }
                else -> null
            }
            if (type != null) {
                // The pair's first value is the label, second.first the count and second.second
                // the unit; digits are localized after formatting so the count is covered.
                binding.contractType.setText(
                    stringFromR(R.string.android_contract_type_template, type.first, type.second.first, type.second.second)
                        .localizeDigits()
                )
            }
            binding.contractName.setText(textOrDefault(contract.name))
            // Installs a plain AccessibilityDelegateCompat on the name row's root, replacing
            // whatever delegate it had.
            ViewCompat.setAccessibilityDelegate(binding.contractName.binding.root, object : AccessibilityDelegateCompat() {})
            binding.contractClub.setText(textOrDefault(contract.homeClubName))

            // Each date is null when absent; otherwise it is parsed and formatted in the long
            // style.
            val startDateS = contract.startDate?.parse()?.formatDateLong()
            val endDateS = contract.endDate?.parse()?.formatDateLong()
            // Start and end give the range text, start alone gives the open-ended text, and any
            // other case falls back to the default text through textOrDefault(null).
            binding.contractValidity.setText(textOrDefault(when {
                startDateS != null && endDateS != null -> stringFromR(R.string.android_contract_details_validity_text, startDateS, endDateS)
                startDateS != null && endDateS == null -> stringFromR(R.string.android_contract_details_validity_text_from, startDateS)
                else -> null
            }))

            val currencyIso = contract.currencyIso
            // The amount is converted to Double and formatted with the contract's currency code.
            val paymentAmountS = contract.payment.toDouble().formatCurrency(currencyIso)
            // Same precedence as the type row, but the unit comes from Android quantity strings.
            // For example, days 7 pairs 7 with the plural chosen for 7.
            val period = when {
                contract.commitmentPeriodDays > 0 -> {
                    val days = contract.commitmentPeriodDays
                    days to quantityStringFromR(R.plurals.glossary_days, days)
                }
                contract.commitmentPeriodMonths > 0 -> {
                    val months = contract.commitmentPeriodMonths
                    months to quantityStringFromR(R.plurals.glossary_months, months)
                }
                else -> null
            }
            // With no commitment period, the payment row keeps its previous text.
            if (period != null) {
                binding.contractPayment.setText(
                    stringFromR(R.string.android_contract_payment_template, paymentAmountS, period.first, period.second)
                        .localizeDigits()
                )
            }
        }

        // Without state both charge sections are removed from layout.
        if (state == null) {
            binding.outstandingCharges.visibility = View.GONE
            binding.upcomingCharges.visibility = View.GONE
        } else {
            val nextPayment = state.upcomingPaymentsVisibility
            val outstandingCharges = state.outstandingChargesVisibility

            binding.outstandingCharges.apply {
                // Anything but INVISIBLE shows the section; pay buttons are enabled only for
                // VISIBLE_WITH_BUTTONS. Charges are bound even when the section is hidden.
                visibility = if (outstandingCharges != ChargesVisibility.INVISIBLE)
                    View.VISIBLE
                else View.GONE
                val chargesState = state.outstandingCharges
                bindCharges(ChargesMapper.map(chargesState, outstandingCharges == ChargesVisibility.VISIBLE_WITH_BUTTONS))
            }

            binding.upcomingCharges.apply {
                visibility = if (nextPayment != ChargesVisibility.INVISIBLE)
                    View.VISIBLE
                else View.GONE
                // Mirrors the outstanding section, but driven by upcomingPaymentsVisibility and
                // upcomingPayment.
                bindCharges(ChargesMapper.map(state.upcomingPayment, nextPayment == ChargesVisibility.VISIBLE_WITH_BUTTONS))
            }
        }

        val dialogState = state?.dialogState
        val dialog: Dialog = presenter.dialog
        // hide keeps the dialog instance for reuse. It is shown only after the choice view is
        // bound, so it never appears with stale content.
        if (dialogState == null) {
            dialog.hide()
        } else {
            presenter.paymentChoiceView.bindState(dialogState)
            dialog.show()
        }
        // The spinner and freeze button are on only when the flag is explicitly true; null state
        // counts as false.
        binding.swipeRefresh.isRefreshing = state?.isBusy == true
        binding.freezeContractButton.visibility =
            if (state?.isContractFreezeVisible == true) View.VISIBLE else View.GONE
    }

    fun getToolbar(): Toolbar = binding.toolbar

    override fun onDetachedFromWindow() {
        // Dismissed before the superclass detaches, so the dialog does not outlive the screen.
        presenter.dialog.dismiss()
        super.onDetachedFromWindow()
    }

    companion object {
        // Falls back to the default text for missing or blank values.
        @JvmStatic
        fun textOrDefault(text: String?): String {
            // For example, null or "  " yields the default text, while "Gold" is returned
            // unchanged.
            return text?.takeUnless { it.isBlank() } ?: stringFromR(R.string.android_contract_detail_default)
        }

        /**
         * quantity is null for plain strings and the count for plurals.
         */
        private fun resolve(resId: Int, quantity: Int?): String {
            AppProviders.ensureInitialized()
            return StringResolver.resolve(resId, quantity)
        }

        private fun stringFromR(resId: Int, vararg args: Any): String {
            AppProviders.ensureInitialized()
            // Formatting arguments are passed through to getString, so the resource's placeholders
            // must match their number and types.
            return currentContext().getString(resId, *args)
        }

        private fun quantityStringFromR(resId: Int, quantity: Int, vararg args: Any): String {
            AppProviders.ensureInitialized()
            return currentContext().resources.getQuantityString(resId, quantity, *args)
        }

        // The current activity if there is one, otherwise the application.
        private fun currentContext(): Context =
            CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
    }
}
