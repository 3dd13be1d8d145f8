package app.views

import android.view.View

/** Looks a view up among the children of a root view; null when none has the id. */
object ViewLookup {

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)

    @JvmStatic
    fun find(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)
}
