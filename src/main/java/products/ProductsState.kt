package products

/** The products screen: loading, loaded, empty, failed, or hidden for the member. */
sealed class ProductsState

data class ProductsLoaded(val products: List<Any>) : ProductsState()

object ProductsLoading : ProductsState()

object ProductsEmpty : ProductsState()

object ProductsError : ProductsState()

object ProductsHidden : ProductsState()

/** Events of the products list's rows: a category row (its id) and a product's buy button (its id). */
typealias ClubChanged = app.products.CategoryId

typealias ProductsReloaded = app.products.ProductId
