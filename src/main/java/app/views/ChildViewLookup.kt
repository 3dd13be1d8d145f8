package app.views

import android.view.View

/** Looks a view up among the children of a root view; null when none has the id. */
object ChildViewLookup {

    @JvmStatic
    fun find(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)
}

/** The child view of this view with [id], or null. */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.findView(id: Int): T? = ViewFinder.findChildViewById(this, id) as T?
