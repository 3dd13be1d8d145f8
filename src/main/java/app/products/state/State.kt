/*
 * Immutable snapshot of the products screen in which only the selected club may be null, so every
 * change means building a new copy.
 */
package app.products.state

import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.ClubItem

data class State(
    val selectedClubItem: ClubItem?,
    val category: CatalogItem.Category,
    val boughtItems: List<ProductListItem>,
    val isBusy: Boolean,
    val screenTitle: String,
    val areTabsVisible: Boolean,
    val isClubSelectorActive: Boolean,
    val isTopCategory: Boolean
)
