package app.purchases

import app.contracts.Fragment2
import app.purchaseitems.ProductsStateItem

/** A row of the bought products list. */
typealias ProductsStateItemViewHolder = Fragment2<ProductsStateItem>
