package app.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays this list out as a vertical list. */
fun RecyclerView.setupAsList() {
    layoutManager = LinearLayoutManager(context)
}
