package app.products.state

import android.view.inputmethod.EditorInfo
import io.reactivex.functions.Predicate

/**
 * Which keyboard actions of a text field count as a submit; [kind] names the call site (29: the
 * reset-password e-mail field). Only the keyboard's done action does.
 */
class ActionPredicate(val kind: Int) : Predicate<Int> {

    override fun test(actionId: Int): Boolean = actionId == EditorInfo.IME_ACTION_DONE
}
