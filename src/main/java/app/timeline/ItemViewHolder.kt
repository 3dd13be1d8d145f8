package app.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one inflated row of the timeline list; the row's views are bound by the list adapter.
 */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
