package app.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The adapter position of the first row this list shows, or NO_POSITION when it shows none. */
fun RecyclerView.firstVisiblePosition(): Int =
    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
