package views

import android.view.View

/**
 * Finds the child views of an inflated layout by id; see app.views.ViewFinder, which searches
 * the descendants of the root (not the root itself).
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)

    @JvmStatic
    fun find(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)
}
