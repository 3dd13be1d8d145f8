package products

/** The products screen: loading, loaded, empty, failed, or hidden for the member. */
sealed class ProductsState

data class ProductsLoaded(val products: List<Any>) : ProductsState()

object ProductsLoading : ProductsState()

object ProductsEmpty : ProductsState()

object ProductsError : ProductsState()

object ProductsHidden : ProductsState()

/** Events of the products list: the club changed, and the products were reloaded. */
object ClubChanged

object ProductsReloaded
