package app.layout

import android.view.View
import androidx.annotation.IdRes

/** Finds the views of a layout by id, as generated view bindings do; see app.views.ViewFinder. */
object ViewFinder {
    /** The view with [id] among the descendants of [root], or null when there is none. */
    fun findChild(root: View, @IdRes id: Int): View? = app.views.ViewFinder.findChildViewById(root, id)
}

/** The same lookup, under the name some screens use. */
object ViewLookup {
    fun findChildViewById(root: View, @IdRes id: Int): View? = app.views.ViewFinder.findChildViewById(root, id)
}
