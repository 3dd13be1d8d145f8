package app.calendar

import android.content.res.TypedArray
import com.talsatro.nortevan.widget.ChargesView

/**
 * Index 0 of the styled array picks a ChargesView mode in declaration order; an absent attribute
 * gives OUTSTANDING_CHARGE. The view's own setMode applies it (it is private, so it is reached by
 * reflection).
 */
internal fun readChargesViewMode(view: ChargesView, btsArr: TypedArray) {
    val index = btsArr.getInt(0, -1)
    val mode = if (index >= 0) ChargesView.Mode.values()[index] else ChargesView.Mode.OUTSTANDING_CHARGE
    ChargesView::class.java.getDeclaredMethod("setMode", ChargesView.Mode::class.java)
        .apply { isAccessible = true }
        .invoke(view, mode)
}
