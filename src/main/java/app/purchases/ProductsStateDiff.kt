package app.purchases

import androidx.recyclerview.widget.DiffUtil
import app.purchaseitems.ProductsStateItem

/**
 * Tells the bought products list which rows stand for the same thing: rows of the same kind and
 * id. Rows are unchanged when they are equal.
 */
object ProductsStateDiff : DiffUtil.ItemCallback<ProductsStateItem>() {

    override fun areItemsTheSame(oldItem: ProductsStateItem, newItem: ProductsStateItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductsStateItem, newItem: ProductsStateItem): Boolean = oldItem == newItem
}
