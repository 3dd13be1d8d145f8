package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState
import dialog.DialogView
import io.reactivex.Observable

/**
 * Shows a [DialogView] in a dialog for each non-null state given to [render] (or [show]), and
 * hides it for null. A prominent dialog cannot be closed with back or an outside touch, only
 * through its buttons, whose clicks come out of [eventS].
 */
class ContractDetailsPresenter(context: Context, isProminent: Boolean = false) {
    private val view = DialogView(context, null)

    val dialog: AlertDialog = AlertDialog.Builder(context, R.style.BaseDialogTheme)
        .setView(view)
        .setCancelable(!isProminent)
        .create()

    /** The payment question shown in the same dialog view. */
    val paymentChoiceView = PaymentChoiceView(context, view)

    /** The button clicks of the dialog. */
    val eventS: Observable<Any> get() = view.eventS

    /** The button clicks of the dialog, the same stream as [eventS]. */
    val eventSource: Observable<Any> get() = eventS

    fun render(state: DialogState?) {
        if (state == null) {
            if (dialog.isShowing) dialog.dismiss()
            return
        }
        view.accept(state)
        if (!dialog.isShowing) dialog.show()
    }

    fun show(state: DialogState?) = render(state)

    fun dismiss() = dialog.dismiss()
}
