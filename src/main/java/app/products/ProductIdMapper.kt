/*
 * Turns a buy-button click into a has-id check (kind 0) or ProductId.
 */
package app.products

class ProductIdMapper(val holder: ProductViewHolder, val kind: Int) : Function1<Unit, Any?> {
  override fun invoke(it: Unit): Any? = when (kind) {
    0 -> holder.productId != -1L
    else -> ProductId(holder.productId)
  }
}
