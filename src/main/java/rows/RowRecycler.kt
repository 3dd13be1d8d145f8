package rows

import androidx.recyclerview.widget.RecyclerView
import app.support.release

/** Recycle hook of the row lists: a recycled row releases its images. */
object RowRecycler {
    fun onItemRecycled(holder: RecyclerView.ViewHolder) = holder.itemView.release()
}
