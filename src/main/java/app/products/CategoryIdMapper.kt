/*
 * Turns a category row click into a has-id check (kind 0) or CategoryId.
 */
package app.products

class CategoryIdMapper(val holder: CategoryViewHolder, val kind: Int) : Function1<Unit, Any?> {
  override fun invoke(it: Unit): Any? = when (kind) {
    0 -> holder.categoryId != -1L
    else -> CategoryId(holder.categoryId)
  }
}
