package listeners

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.support.ViewUtils
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * Clears a row's photo when the list recycles it, so a reused row does not show the previous
 * item's picture while the next one loads. [kind] names the list.
 */
class ViewRecycledListener(val kind: Int) : RecyclerView.RecyclerListener {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            // The club's trainers tab.
            4 -> holder.itemView.findViewById<ImageView>(R.id.photo)?.let { ViewUtils.clearImage(it) }
            else -> throw IllegalArgumentException("No recycled listener $kind")
        }
    }
}
