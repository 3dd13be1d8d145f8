package app.lists

import androidx.recyclerview.widget.RecyclerView
import app.companies.CompanyViewHolder
import app.support.clearImage

/**
 * Clears the logo of a company row when the row is recycled, so a reused row does not show the
 * previous company's logo while the next one loads.
 */
class ViewHolderRecycler : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? CompanyViewHolder)?.binding?.logo?.clearImage()
    }
}
