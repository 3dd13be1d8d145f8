package app.tracking

import android.app.Activity
import io.reactivex.functions.Consumer

/** What a screen's activity does with each state of its model; [kind] picks the screen. */
class StateHandler(val kind: Int, val target: Any) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // The products screen: the window title follows the screen title of the state (the
            // category shown), as the toolbar does.
            21 -> (target as Activity).title = (value as app.products.state.State).screenTitle
            else -> throw IllegalArgumentException("No state handler $kind")
        }
    }
}
