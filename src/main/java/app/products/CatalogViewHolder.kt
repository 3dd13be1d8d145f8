package app.products

import app.contracts.Fragment2
import com.talsatro.nortevan.data.CatalogItem

/** A row of the product catalog: a category or a product. */
typealias CatalogViewHolder = Fragment2<CatalogItem>
