package app.binding

import android.view.View
import androidx.annotation.IdRes

/** Finds the views of a layout by id, as generated view bindings do; see app.views.ViewFinder. */
object ViewFinder {
    /** The view with [id] among the descendants of [root], or null when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(root: View, @IdRes id: Int): T? =
        app.views.ViewFinder.findChildViewById(root, id) as T?
}
