package reminder

import android.content.Context
import app.dialogs.DialogPresenter
import dialog.DialogState
import io.reactivex.Observable

/**
 * The class reminders dialog: [render] shows a state (null hides it); its button events come out
 * of [eventHandler]. A prominent dialog closes only through its buttons.
 */
class ReminderDialogView(context: Context, isProminent: Boolean) {
    private val presenter = DialogPresenter(context, isProminent)

    val eventHandler: Observable<Any> get() = presenter.events

    fun render(state: DialogState?) = presenter.show(state)

    fun dismissDialog() = presenter.show(null)
}

/** A dialog with [title] and the [negativeText] and [positiveText] buttons (see app.dialogs.dialogState). */
fun dialogState(title: CharSequence?, negativeText: String? = null, positiveText: String? = null): DialogState =
    app.dialogs.dialogState(title, negativeText = negativeText, positiveText = positiveText)
