package entries

import androidx.recyclerview.widget.RecyclerView
import app.support.release

/** Recycle hook of the entry lists: a recycled entry releases its images. */
object EntryRecycler {
    fun onItemRecycled(holder: RecyclerView.ViewHolder) = holder.itemView.release()
}
