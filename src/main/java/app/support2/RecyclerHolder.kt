package app.support2

import androidx.recyclerview.widget.RecyclerView

/** Holds the [recyclerView] of a screen. */
class RecyclerHolder(val recyclerView: RecyclerView)
