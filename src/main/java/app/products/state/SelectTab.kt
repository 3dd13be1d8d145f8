/*
 * Action switching the products tab, built by EventMapper kind 22.
 */
package app.products.state

import com.talsatro.nortevan.profile.products.Products.ProductsTab

data class SelectTab(val tab: ProductsTab) : Action()
