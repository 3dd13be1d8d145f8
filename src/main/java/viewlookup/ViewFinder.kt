package viewlookup

import android.view.View

/** Finds the child views of an inflated layout by id; see app.views.ViewFinder. */
object ViewFinder {
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)
}
