package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState
import dialog.DialogView
import io.reactivex.Observable

/**
 * Shows a [DialogView] in a dialog for each non-null state given to [show], and hides it for null.
 * A prominent dialog cannot be closed with back or an outside touch, only through its buttons.
 */
class DialogPresenter(context: Context, isProminent: Boolean) {
    private val view = DialogView(context, null)
    private val dialog: AlertDialog = AlertDialog.Builder(context, R.style.BaseDialogTheme)
        .setView(view)
        .setCancelable(!isProminent)
        .create()

    /** The button clicks of the dialog view. */
    val events: Observable<Any> get() = view.eventS

    fun show(state: DialogState?) {
        if (state == null) {
            if (dialog.isShowing) dialog.dismiss()
            return
        }
        view.accept(state)
        if (!dialog.isShowing) dialog.show()
    }

    /** Closes the dialog for good. */
    fun dispose() {
        dialog.dismiss()
    }
}
