/*
 * Product list entry holding only an id and a display name.
 */
package app.products.state

data class Header(
    override val id: Long,
    val name: String
) : ProductListItem()
