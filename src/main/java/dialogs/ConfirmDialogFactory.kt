package dialogs

import dialog.DialogState

/** Builds the states of yes/no confirmation dialogs. */
object ConfirmDialogFactory {

    /** A dialog titled [title] with a [negativeButton] (cancel) and a [positiveButton] (confirm). */
    fun create(title: CharSequence?, negativeButton: String?, positiveButton: String?): DialogState =
        DialogState(title = title, cancelText = negativeButton, confirmText = positiveButton)
}

/** Something that shows a dialog, which can be dismissed through it. */
interface DialogHolder {
    val dialog: android.app.Dialog
}
