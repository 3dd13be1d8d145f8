/*
 * A LinearLayoutManager whose smooth scrolls run through a y_2 scroller rather than through the
 * base class's own implementation.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.y_2

class StartLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // The scroller is built from the RecyclerView's context and 3; the state argument is not
        // used.
        val smoothScroller = y_2(recyclerView.context, 3)
        // The target position is set on the scroller before it is handed to startSmoothScroll.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
