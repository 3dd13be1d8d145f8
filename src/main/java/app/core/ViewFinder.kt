package app.core

import android.view.View

/** Looks up the child views of an inflated layout by id (see [app.views.ViewFinder]). */
object ViewFinder {

    /** The descendant of [rootView] with [id]; null when none has the id. */
    @JvmStatic
    fun find(rootView: View, id: Int): View? = app.views.ViewFinder.findChildViewById(rootView, id)
}
