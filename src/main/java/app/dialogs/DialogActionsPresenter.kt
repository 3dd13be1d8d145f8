package app.dialogs

import android.content.Context
import dialog.DialogAcceptEvent
import dialog.DialogCancelEvent
import dialog.DialogPositive
import io.reactivex.Observable

/**
 * A dialog shown on an activity that reports its two buttons as [DialogAcceptEvent] (confirm) and
 * [DialogCancelEvent] (cancel): see [DialogPresenter]; a prominent one closes only through them.
 */
class DialogActionsPresenter(context: Context, isProminent: Boolean) {
    private val presenter = DialogPresenter(context, isProminent)

    /** The button clicks, filtered by the readers with `ofType`. */
    @JvmField
    val events: Observable<Any> = presenter.events
        .map { if (it == DialogPositive) DialogAcceptEvent else DialogCancelEvent }

    fun show(state: dialog.DialogState?) = presenter.show(state)

    /** Hides the dialog. */
    fun dismiss() = presenter.show(null)
}
