package products

/** The products list: the catalog adapter that hosts its rows and collects their taps. */
typealias ProductsListView = app.contracts.MultiTypeAdapter

/** A product row of the catalog. */
typealias ProductViewHolder = app.products.ProductViewHolder
