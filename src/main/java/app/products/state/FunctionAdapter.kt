package app.products.state

import com.talsatro.nortevan.profile.products.Products.ProductsTab

/** The steps of the products screen's events; [kind] picks the call site. */
class FunctionAdapter(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // The tab shown, from the tag of the page shown (the tab's name); a page without one is the
        // available products.
        21 -> ProductsTab.values().firstOrNull { it.name.equals(input as String, ignoreCase = true) } ?: ProductsTab.AVAILABLE
        // Choosing a tab selects it in the screen's model.
        22 -> SelectTab(input as ProductsTab)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
