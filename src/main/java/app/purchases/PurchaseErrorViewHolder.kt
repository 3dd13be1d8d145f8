/*
 * Draws a failed-payment row of the bought products list and turns its two buttons into events on
 * the adapter's shared item-click relay.
 */
package app.purchases

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.contracts.MultiTypeAdapter
import app.products.state.DismissPayment
import app.products.state.ErrorItem
import app.products.state.RetryPayment
import app.purchaseitems.ProductsStateItem
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * An order whose payment failed: its name, order date and error, with buttons that send
 * [RetryPayment] or [DismissPayment] for it through the adapter's item clicks.
 */
class PurchaseErrorViewHolder(private val adapter: MultiTypeAdapter, view: View) : ProductsStateItemViewHolder(view) {

    override fun bind(item: ProductsStateItem) {
        val error = item as ErrorItem
        val layout = itemView as LinearLayout
        // A recycled row still holds the lines and buttons of its last bind, so they are cleared
        // first; otherwise each rebind would append duplicates.
        layout.removeAllViews()
        for (line in listOfNotNull(error.name, error.orderDate.toString(), error.errorTitle)) {
            layout.addView(TextView(layout.context).apply { text = line })
        }
        layout.addView(TextView(layout.context).apply {
            setText(R.string.android_products_retry_payment)
            // Retry sends both the row id and the payment id, while dismiss sends only the payment
            // id.
            setOnClickListener { adapter.itemClicks.accept(RetryPayment(error.id, error.paymentId)) }
        })
        layout.addView(TextView(layout.context).apply {
            setText(R.string.android_dismiss)
            setOnClickListener { adapter.itemClicks.accept(DismissPayment(error.paymentId)) }
        })
    }
}
