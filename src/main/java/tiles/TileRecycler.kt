package tiles

import androidx.recyclerview.widget.RecyclerView
import app.support.release

/** Recycle hook of the tile lists: a recycled tile releases its images. */
object TileRecycler {
    fun onItemRecycled(holder: RecyclerView.ViewHolder) = holder.itemView.release()
}
