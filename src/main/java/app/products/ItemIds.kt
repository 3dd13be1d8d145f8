package app.products

/** The id of the product whose row was tapped. */
data class ProductId(val id: Long)

/** The id of the category whose row was tapped. */
data class CategoryId(val id: Long)
