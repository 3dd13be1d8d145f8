// Restored short name of the item decoration the horizontal lists add (no library class stands
// behind it here): it leaves a small margin between neighbouring items.
package com.google.android.material.datepicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R

class j_2 : RecyclerView.ItemDecoration() {

    /** Every item but the first starts R.dimen.margin_small after the one before it. */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.margin_small)
        }
    }
}
