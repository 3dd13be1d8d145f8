package app.dialogs

import android.widget.TextView

/** The views of the choose-payments dialog: its two pay buttons and the amount to pay. */
class ChoosePaymentsViews(
    val payOnlyOutstandingButton: TextView,
    val payOutstandingAndUpcomingButton: TextView,
    val amountView: TextView,
)
