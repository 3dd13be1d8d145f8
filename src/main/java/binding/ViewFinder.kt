package binding

import android.view.View

/** Typed look-ups of a screen's child views; see [app.views.ViewFinder]. */
object ViewFinder {

    /** The descendant of [rootView] with [id], as a [T]; null when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> find(rootView: View, id: Int): T? = app.views.ViewFinder.findChildViewById(rootView, id) as T?
}
