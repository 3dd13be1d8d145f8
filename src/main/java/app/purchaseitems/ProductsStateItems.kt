package app.purchaseitems

/** A row of the bought products list, declared beside the products screen's state. */
typealias ProductsStateItem = app.products.state.ProductListItem

/** A bought product row. */
typealias BoughtItem = app.products.state.Item
