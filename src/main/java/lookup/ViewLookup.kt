package lookup

import android.view.View

/** Looks up the child views of an inflated layout by id (see [app.views.ViewFinder]). */
object ViewLookup {

    /** The descendant of [root] with [id], as [T]; null when none has the id. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChild(root: View, id: Int): T? = app.views.ViewFinder.findChildViewById(root, id) as T?
}
