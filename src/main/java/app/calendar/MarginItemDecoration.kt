/*
 * Gives every RecyclerView item a bottom offset equal to the small-margin dimension, which is read
 * in pixels once when the decoration is created.
 */
package app.calendar

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R

class MarginItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val margin = context.resources.getDimensionPixelSize(R.dimen.margin_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                   state: RecyclerView.State) =
            super.getItemOffsets(outRect, view, parent, state).apply {
                // super runs first and zeroes the rect, so only bottom is nonzero; apply just
                // orders this assignment after that call.
                outRect.bottom = margin
            }
}
