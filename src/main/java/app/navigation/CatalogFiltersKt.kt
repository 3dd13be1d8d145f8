/*
 * Splits a category's mixed items into its products and its sub-categories by runtime type,
 * keeping their order.
 */
package app.navigation

import com.talsatro.nortevan.data.CatalogItem

val CatalogItem.Category.products: List<CatalogItem.Product>
    get() = this.items.filterIsInstance<CatalogItem.Product>()
val CatalogItem.Category.subCategories: List<CatalogItem.Category>
    get() = this.items.filterIsInstance<CatalogItem.Category>()
