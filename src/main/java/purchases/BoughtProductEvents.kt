package purchases

/** A row of the bought products list asks to open the product [productCatalogId]. */
data class ProductsRefreshed(val productCatalogId: Long)

/** A club was chosen for the bought products list, which then reloads. */
object ClubSelected
