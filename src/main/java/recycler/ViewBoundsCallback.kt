package recycler

import android.view.View

/** The bounds of a layout's parent and children along one axis, for visibility checks. */
interface ViewBoundsCallback {
    fun getChildAt(index: Int): View?

    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int
}
