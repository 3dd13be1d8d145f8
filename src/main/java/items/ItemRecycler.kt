package items

import androidx.recyclerview.widget.RecyclerView
import app.support.release

/** Recycle hook of the item lists: a recycled item or header releases its images. */
object ItemRecycler {
    fun onItemRecycled(holder: RecyclerView.ViewHolder) = holder.itemView.release()

    fun onHeaderRecycled(holder: RecyclerView.ViewHolder) = holder.itemView.release()
}
