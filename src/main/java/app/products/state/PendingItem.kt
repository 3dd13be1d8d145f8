/*
 * Product list entry holding only an id, a name and an order time.
 */
package app.products.state

import java.time.Instant

data class PendingItem(
    override val id: Long,
    val name: String,
    val orderDate: Instant
) : ProductListItem()
