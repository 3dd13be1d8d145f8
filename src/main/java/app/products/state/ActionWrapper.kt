package app.products.state

import dialog.DialogDismissed
import io.reactivex.functions.Function

/**
 * Runs [delegate] for a click and answers with the event the click stands for; [kind] picks it
 * (29: a dialog's cancel button, which dismisses the dialog).
 */
class ActionWrapper(val kind: Int, private val delegate: (Any?) -> Any?) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        delegate(value)
        return DialogDismissed
    }
}
