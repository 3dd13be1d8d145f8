package oc

import androidx.recyclerview.widget.RecyclerView

/**
 * What a list does with a row when it is recycled, chosen by [kind] (20: the classes list). The
 * classes rows hold nothing that outlives a bind, so nothing is released.
 */
class ViewHolderRecycler(val kind: Int) : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The intent of this case cannot be read from the callers: the row is left as it is.
    }
}
