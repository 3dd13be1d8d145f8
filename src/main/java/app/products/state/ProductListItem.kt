package app.products.state

/**
 * A row of the bought products list: a header, a bought item, a pending or a failed order. The id
 * keeps rows apart across list updates.
 */
sealed class ProductListItem {
    abstract val id: Long
}
