package lib

import android.view.View

/** Finds a child view of an inflated layout by id, typed as the caller expects. */
object ViewFinder {

    /** The descendant of [rootView] with [id] (not the root itself), or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> find(rootView: View, id: Int): T? = app.views.ViewFinder.findChildViewById(rootView, id) as T?
}
