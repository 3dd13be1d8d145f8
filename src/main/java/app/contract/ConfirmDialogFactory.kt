package app.contract

import dialog.DialogState

/** Builds the states of yes/no confirmation dialogs. */
object ConfirmDialogFactory {

    /** A dialog asking [title], answered with [actionNoLabel] (cancel) or [actionYesLabel] (confirm). */
    fun create(title: CharSequence?, actionNoLabel: String?, actionYesLabel: String?): DialogState =
        DialogState(title = title, cancelText = actionNoLabel, confirmText = actionYesLabel)
}
