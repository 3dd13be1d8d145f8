package recycler

/** Told which ranges of a list changed. */
interface ListUpdateListener {
    fun onInserted(position: Int, count: Int)

    fun onRemoved(position: Int, count: Int)

    fun onMoved(fromPosition: Int, toPosition: Int)

    fun onChanged(position: Int, count: Int)
}

/** Passes list changes on to a RecyclerView adapter. */
typealias AdapterCallback = androidx.recyclerview.widget.AdapterListUpdateCallback

/** The layout parameters of a RecyclerView item. */
typealias ItemLayoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams
