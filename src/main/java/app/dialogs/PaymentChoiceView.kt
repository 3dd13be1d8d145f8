package app.dialogs

import android.content.Context
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState
import dialog.DialogView
import s8.PaymentDueState

/**
 * Asks in [view] whether the due payment is to be paid now: the amount and, when known, the date
 * it is due by. Its Yes / Cancel clicks come out of the dialog view's events.
 */
class PaymentChoiceView(private val context: Context, private val view: DialogView) {

    fun bindState(state: PaymentDueState) {
        val question = if (state.dueDate == null) state.amount
        else context.getString(R.string.android_payment_amount_due_to_question, state.amount, state.dueDate)
        view.accept(
            DialogState(
                description = question,
                cancelText = context.getString(R.string.glossary_cancel),
                confirmText = context.getString(R.string.glossary_yes),
            )
        )
    }
}
