package app.support

import androidx.recyclerview.widget.RecyclerView

/** Lays the list out as a vertical list (see [setupAsList]). */
fun RecyclerView.configureList() = setupAsList()
