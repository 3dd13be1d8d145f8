package app.dialogs

import app.contractdetails.ActionClicked
import app.contractdetails.ActionConfirmed
import app.navigation.OptionalValue
import io.reactivex.functions.Function

/** Maps the events of a screen's dialog; [kind] selects the call site. */
class DialogMapper(val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        // Any closing event leaves no dialog to show.
        20 -> OptionalValue(null)
        // A confirmed action (from the dialog, or a click that needs none) is sent as it is.
        else -> when (t) {
            is ActionConfirmed -> t.action
            else -> ((t as Pair<*, *>).first as ActionClicked).action
        }
    }
}
