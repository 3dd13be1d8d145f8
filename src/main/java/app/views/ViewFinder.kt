package app.views

import android.view.View
import android.view.ViewGroup

/**
 * Looks up the child views of an inflated layout by id, as generated view bindings do: the
 * callers bind a layout's views one by one and report the first id that is missing.
 */
object ViewFinder {

    /**
     * The view with [id] among the descendants of [rootView], searching each direct child's
     * subtree in order; null when [rootView] is not a group or no child has that id. The root
     * itself is not matched.
     */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    /** The same as [findChildViewById]. */
    @JvmStatic
    fun find(rootView: View, id: Int): View? = findChildViewById(rootView, id)
}
