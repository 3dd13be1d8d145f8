/*
 * Product list entry for an order with an optional error title and a payment id.
 */
package app.products.state

import java.time.Instant

data class ErrorItem(
    override val id: Long,
    val name: String,
    val orderDate: Instant,
    val errorTitle: String?,
    val paymentId: String
) : ProductListItem()
