package app.core

import android.widget.LinearLayout

/** A list row: its [root], the views of its [content] and the clickable layout [lay]. */
class ItemLayoutBinding(
    val root: LinearLayout,
    val content: MultiBinding,
    val lay: LinearLayout,
)
