package helpers

import android.view.View

/**
 * The descendant of [root] with [id], as [T]; a missing view throws NullPointerException naming
 * the id, as generated view bindings do.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> findChildView(root: View, id: Int): T =
    app.views.ViewFinder.findChildViewById(root, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
