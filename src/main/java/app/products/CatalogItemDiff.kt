package app.products

import androidx.recyclerview.widget.DiffUtil
import com.talsatro.nortevan.data.CatalogItem

/**
 * Tells the catalog list which rows stand for the same thing: categories of the same id, and
 * products of the same id. Rows are unchanged when they are equal.
 */
object CatalogItemDiff : DiffUtil.ItemCallback<CatalogItem>() {

    override fun areItemsTheSame(oldItem: CatalogItem, newItem: CatalogItem): Boolean = when {
        oldItem is CatalogItem.Category && newItem is CatalogItem.Category -> oldItem.id == newItem.id
        oldItem is CatalogItem.Product && newItem is CatalogItem.Product -> oldItem.productId == newItem.productId
        else -> false
    }

    override fun areContentsTheSame(oldItem: CatalogItem, newItem: CatalogItem): Boolean = oldItem == newItem
}
