package app.dialogs

import app.navigation.StringResolver
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState

/** Builds the states of the yes/no confirmation dialogs. */
object ConfirmDialogFactory {

    /** A dialog asking [title], answered with No (cancel) or Yes (confirm). */
    fun create(title: CharSequence?): DialogState {
        AppProviders.ensureInitialized()
        return DialogState(
            title = title,
            cancelText = StringResolver.string(R.string.glossary_no, null),
            confirmText = StringResolver.string(R.string.glossary_yes, null)
        )
    }
}
