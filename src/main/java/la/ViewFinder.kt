package la

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id among [view] and its children, or null when the layout has none. */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun <T : View> findChildView(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}

/** The same lookup, under its restored short name: `l9_2.a(view, id)`. */
object l9_2 {

    @JvmStatic
    fun a(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /** The same lookup, typed as the view the caller expects. */
    @JvmStatic
    @JvmName("aTyped")
    fun <T : View> a(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
