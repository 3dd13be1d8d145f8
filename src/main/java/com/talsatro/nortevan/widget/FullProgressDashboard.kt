package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.FullProgressViewHolder
import support.createListAdapter
import app.support.update
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * A two-column grid of title and subtitle cells; each value is a ValuePair of title and subtitle.
 */
class FullProgressDashboard(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val items = ArrayList<Any>()

    init {
        layoutManager = GridLayoutManager(context, 2)
        adapter = items.createListAdapter(true) {
            FullProgressViewHolder(this, LayoutInflater.from(it.context).inflate(R.layout.full_progress_dashboard_item, it, false))
        }
    }

    /**
     * Replaces the cells; the borders depend on the item count, so every cell is redrawn.
     */
    fun bindItems(newItems: List<Any>) {
        items.update(newItems)
        adapter?.notifyDataSetChanged()
    }
}
