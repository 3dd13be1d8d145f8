package app.permissions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialog.AcceptEvent
import app.dialog.DeclineEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Shows a yes/no [PermissionPopup] in a dialog for each non-null popup given to [show], and hides
 * it for null. Its buttons give AcceptEvent and DeclineEvent on [events]. A prominent popup cannot
 * be closed with back or an outside touch, only through its buttons.
 */
class ContractDetailsPresenter(private val context: Context, isProminent: Boolean) {
    private val answers = PublishRelay.create<Any>()

    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setCancelable(!isProminent)
        .create()

    /** The answers: AcceptEvent or DeclineEvent. */
    val events: Observable<Any> get() = answers

    fun show(popup: PermissionPopup?) {
        if (popup == null) {
            if (dialog.isShowing) dialog.dismiss()
            return
        }
        dialog.setTitle(popup.title)
        dialog.setMessage(context.getString(popup.message))
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(popup.acceptText)) { _, _ -> answers.accept(AcceptEvent) }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(popup.declineText)) { _, _ -> answers.accept(DeclineEvent) }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
