/*
 * Product list entry with purchase details, where quantity and expiry date may be absent.
 */
package app.products.state

data class Item(
    override val id: Long,
    val name: String,
    val quantity: String?,
    val expireDate: String?,
    val clubName: String,
    val purchaseDate: String,
    val type: String
) : ProductListItem()
