package com.talsatro.nortevan.classes.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls [recyclerView] to a row, but only when that row is off screen. */
class ListScroller(private val recyclerView: RecyclerView) {

    fun scrollTo(position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // A row already on screen leaves the list where it is.
        if (position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition()) {
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
