/*
 * Shows a charge amount under a header, with a payment area whose visible part follows the payment
 * state. The init block inflates the layout, requires every child view, keeps six of them in a
 * TrainerDetailsBinding and picks the header mode from a styled attribute. Clicks on the pay,
 * dismiss and retry buttons become route and command objects merged into eventSubject. State
 * arrives through accept as ChargesState; bindCharges first resets visibilities and then writes
 * the amount, adding the due date when there is one.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.calendar.ChargesState
import app.calendar.GoToMyChargesRoute
import app.calendar.OpeningChargePaymentRoute
import app.calendar.RetryChargePaymentCommand
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.bindEvents
import app.navigation.formatCurrency
import app.navigation.localizeDigits
import app.support.applyStyle
import app.support.clicks
import app.support.formatDateLong
import app.support.getColor
import app.support.withStyledAttrArray
import app.view.TrainerDetailsBinding
import app.wiring.AppProviders
import app.wiring.AttrIds
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import pg.g_2

class ChargesView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), EventSink {

    private val eventSubject = EventSubject()
    override val eventS
        get() = eventSubject

    private val views: TrainerDetailsBinding
    /**
     * The four payment-area views that setVisibilities hides before it shows the one matching the
     * state.
     */
    private val paymentViews: Set<View>

    init {
        LayoutInflater.from(context).inflate(R.layout.charges_view, this)
        // Each lookup throws if its view is absent, so a layout lacking any of these ids fails at
        // construction; lookups whose result is not kept serve only this check.
        val chargePaymentButton = ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentButton)
            ?: throw missingView(R.id.chargePaymentButton)
        val chargePaymentDismissButton = ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentDismissButton)
            ?: throw missingView(R.id.chargePaymentDismissButton)
        ViewBindings.findChildViewById<View>(this, R.id.chargePaymentErrorBackground)
            ?: throw missingView(R.id.chargePaymentErrorBackground)
        ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentErrorIcon)
            ?: throw missingView(R.id.chargePaymentErrorIcon)
        ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentErrorText)
            ?: throw missingView(R.id.chargePaymentErrorText)
        val chargePaymentFailureLay = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.chargePaymentFailureLay)
            ?: throw missingView(R.id.chargePaymentFailureLay)
        val chargePaymentHeader = ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentHeader)
            ?: throw missingView(R.id.chargePaymentHeader)
        ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentInProgressIcon)
            ?: throw missingView(R.id.chargePaymentInProgressIcon)
        val chargePaymentInProgressLay = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.chargePaymentInProgressLay)
            ?: throw missingView(R.id.chargePaymentInProgressLay)
        ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentInProgressText)
            ?: throw missingView(R.id.chargePaymentInProgressText)
        val chargePaymentRetryButton = ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentRetryButton)
            ?: throw missingView(R.id.chargePaymentRetryButton)
        ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentSuccessIcon)
            ?: throw missingView(R.id.chargePaymentSuccessIcon)
        val chargePaymentSuccessLay = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.chargePaymentSuccessLay)
            ?: throw missingView(R.id.chargePaymentSuccessLay)
        ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentSuccessText)
            ?: throw missingView(R.id.chargePaymentSuccessText)
        val chargePaymentText = ViewBindings.findChildViewById<TextView>(this, R.id.chargePaymentText)
            ?: throw missingView(R.id.chargePaymentText)
        ViewBindings.findChildViewById<View>(this, R.id.itemSeparator)
            ?: throw missingView(R.id.itemSeparator)
        ViewBindings.findChildViewById<Barrier>(this, R.id.separatorBarrier)
            ?: throw missingView(R.id.separatorBarrier)

        // The binding must be assigned before the styled-attribute block, because setMode reads
        // the button and header from it.
        views = TrainerDetailsBinding().also {
            it.chargePaymentButton = chargePaymentButton
            it.chargePaymentFailureLay = chargePaymentFailureLay
            it.chargePaymentHeader = chargePaymentHeader
            it.chargePaymentInProgressLay = chargePaymentInProgressLay
            it.chargePaymentSuccessLay = chargePaymentSuccessLay
            it.chargePaymentText = chargePaymentText
        }

        withStyledAttrArray(attrs, R.styleable.ChargesView) { typedArray ->
            val index = typedArray.getInt(0, -1)
            val mode = if (index >= 0) Mode.values()[index] else Mode.OUTSTANDING_CHARGE
            setMode(mode)
        }

        setBackgroundColor(getColor(R.color.colorPrimary))
        // The container takes no clicks itself; only the three buttons emit events.
        isClickable = false
        isFocusable = false

        paymentViews = setOf(
            chargePaymentButton,
            chargePaymentInProgressLay,
            chargePaymentFailureLay,
            chargePaymentSuccessLay
        )

        // Each button's clicks map to one fixed object, so subscribers tell the sources apart by
        // that object.
        val events = io.reactivex.Observable.merge(
            chargePaymentButton.clicks().map { OpeningChargePaymentRoute },
            chargePaymentDismissButton.clicks().map { GoToMyChargesRoute },
            chargePaymentRetryButton.clicks().map { RetryChargePaymentCommand }
        )

        bindEvents(events, eventS)

        applyStyle(chargePaymentHeader, null)
        applyStyle(chargePaymentText, null)
        applyStyle(this, null)
    }

    /**
     * Builds the exception message from the full resource name of the missing id, in the
     * package:type/entry form.
     */
    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun accept(value: Any?) {
        // A null value passes the cast, and bindCharges then returns at once, leaving the last
        // shown state in place.
        val state = value as ChargesState?
        bindCharges(state)
    }

    fun bindCharges(states: ChargesState?) {
        if (states == null) {
            return
        }
        setVisibilities(states)
        val charges = states.charges
        // The amount is converted to a Double and formatted with the charge's currency code.
        var totalPrice = charges.toPay.toDouble().formatCurrency(charges.currencyIso)
        val dueDate = charges.dueDate?.formatDateLong()
        // Without a due date the text is just the formatted amount; with one, both go into the
        // amount-due template.
        if (dueDate != null) {
            AppProviders.prepareStrings()
            val stringContext = CurrentActivityHolder.activity ?: AppProviders.provideApplication()
            totalPrice = stringContext.getString(R.string.android_payment_amount_due_to, totalPrice, dueDate)
        }
        views.chargePaymentText.text = totalPrice
    }

    // Headers are looked up with an empty argument list, so they still go through formatting
    private fun setMode(mode: Mode) = when (mode) {
        // Outstanding mode fills the button with the secondary accent colour and uses the primary
        // colour for its text.
        Mode.OUTSTANDING_CHARGE -> {
            val button = views.chargePaymentButton
            button.setBackgroundColor(button.getColor(R.color.colorSecondaryAccent))
            button.setTextColor(button.getColor(R.color.colorPrimary))
            val header = views.chargePaymentHeader
            AppProviders.prepareStrings()
            val stringContext = CurrentActivityHolder.activity ?: AppProviders.provideApplication()
            header.text = stringContext
                .getString(R.string.android_contract_details_outstanding_charges_header, *arrayOf<Any>())
                .localizeDigits()
        }
        // Upcoming mode gives the button the thin_border_orange drawable instead of a fill, with
        // accent-coloured text.
        Mode.UPCOMING_CHARGE -> {
            val button = views.chargePaymentButton
            button.setBackgroundResource(R.drawable.thin_border_orange)
            button.setTextColor(button.getColor(R.color.colorSecondaryAccent))
            val header = views.chargePaymentHeader
            AppProviders.prepareStrings()
            val stringContext = CurrentActivityHolder.activity ?: AppProviders.provideApplication()
            header.text = stringContext
                .getString(R.string.android_contract_details_upcomming_charges_header, *arrayOf<Any>())
                .localizeDigits()
        }
    }

    private fun setVisibilities(state: ChargesState) {
        // Hiding all four first means each state shows at most one of them, and ordinal 4 leaves
        // them all hidden.
        paymentViews.forEach { it.visibility = View.GONE }
        // Branches follow the declaration order of the payment states
        when (state.paymentState.ordinal) {
            // In the first state the button shows only when isButtonVisible is set.
            0 -> views.chargePaymentButton.visibility = if (state.isButtonVisible) View.VISIBLE else View.GONE
            1 -> views.chargePaymentInProgressLay.visibility = View.VISIBLE
            2 -> views.chargePaymentFailureLay.visibility = View.VISIBLE
            3 -> views.chargePaymentSuccessLay.visibility = View.VISIBLE
            4 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Entry order matters, because the styled attribute value is used as an index into values().
     */
    enum class Mode {
        OUTSTANDING_CHARGE,
        UPCOMING_CHARGE
    }
}
