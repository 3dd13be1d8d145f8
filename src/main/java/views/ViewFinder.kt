package views

import android.view.View

/**
 * Finds the child views of an inflated layout by id; see app.views.ViewFinder, which searches
 * the descendants of the root (not the root itself).
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)

    /** The same lookup, typed as the view the caller expects. */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(rootView: View, id: Int): T? =
        app.views.ViewFinder.findChildViewById(rootView, id) as T?

    @JvmStatic
    fun find(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)
}
