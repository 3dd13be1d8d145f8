package app.dialogs

import android.content.Context
import dialog.DialogState
import io.reactivex.Observable

/**
 * A screen's yes/no dialog: [accept] shows a state, or hides the dialog for null (see
 * [DialogPresenter]); [events] are the dialog's button clicks.
 */
class AlertDialogs(context: Context, isProminent: Boolean) {
    private val presenter = DialogPresenter(context, isProminent)

    val events: Observable<Any> get() = presenter.events

    fun accept(state: DialogState?) = presenter.show(state)

    fun dispose() = presenter.dispose()
}

/** The state of a dialog asking [title], answered with No or Yes (see [ConfirmDialogFactory]). */
fun dialogRequest(title: CharSequence?): DialogState = ConfirmDialogFactory.create(title)
