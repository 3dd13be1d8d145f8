package app.viewholders

/** A list row, as the recycled-row listeners take it. */
typealias ViewHolder = androidx.recyclerview.widget.RecyclerView.ViewHolder
