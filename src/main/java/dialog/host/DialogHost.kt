package dialog.host

import android.content.Context
import app.dialogs.DialogPresenter
import com.jakewharton.rxrelay3.PublishRelay
import dialog.DialogEvent
import dialog.DialogState
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

/**
 * Shows a screen's dialog ([show] with a state, hidden with null) and reports its buttons as
 * [events]. A prominent dialog closes only through its buttons. [dispose] closes it for good.
 */
class DialogHost(context: Context, isProminent: Boolean) {
    private val presenter = DialogPresenter(context, isProminent)
    private val relay = PublishRelay.create<DialogEvent>()
    private val subscription: Disposable =
        presenter.events.ofType(DialogEvent::class.java).subscribe { relay.accept(it) }

    /** The dialog's answers; nothing is kept for later subscribers. */
    val events: Observable<DialogEvent> get() = relay

    fun show(state: DialogState?) = presenter.show(state)

    fun dispose() {
        subscription.dispose()
        presenter.dispose()
    }
}
