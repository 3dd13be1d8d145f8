/*
 * A linear layout manager whose smooth scrolling builds a y_2 scroller from the RecyclerView's
 * context and 2, aims it at the requested position and starts it.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.y_2

class CenterLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = y_2(recyclerView.context, 2)
        // The state argument goes unused; only the target position reaches the scroller.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
