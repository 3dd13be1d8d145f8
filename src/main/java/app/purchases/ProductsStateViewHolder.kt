package app.purchases

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.LabelBinding
import app.products.state.Header
import app.products.state.Item
import app.products.state.PendingItem
import app.purchaseitems.ProductsStateItem

/**
 * A row of the bought products list; [kind] tells which: 0 a section header, 1 a bought product,
 * 2 an order whose payment is in progress. The bought and pending rows list their texts, one line
 * each.
 */
class ProductsStateViewHolder(view: View, private val kind: Int) : ProductsStateItemViewHolder(view) {

    override fun bind(item: ProductsStateItem) {
        when (kind) {
            0 -> LabelBinding.bind(itemView).textView.text = (item as Header).name
            1 -> {
                val bought = item as Item
                showLines(listOfNotNull(bought.name, bought.quantity, bought.clubName, bought.purchaseDate, bought.expireDate))
            }
            else -> {
                val pending = item as PendingItem
                showLines(listOf(pending.name, pending.orderDate.toString()))
            }
        }
    }

    private fun showLines(lines: List<String>) {
        val layout = itemView as LinearLayout
        layout.removeAllViews()
        for (line in lines) {
            layout.addView(TextView(layout.context).apply { text = line })
        }
    }
}
