package com.talsatro.nortevan.profile.products.available

import app.contracts.MultiTypeAdapter
import io.reactivex.Observable

/** The club selector above the available products was clicked. */
object ClubSelectorClicked

/** The available products were pulled to refresh. */
object Refresh

/** The products search text is now [query]. */
data class Search(val query: String) {
    constructor(query: Any) : this(query.toString())
}

/** A club was chosen from the list of available products. */
object ClubSelectionChanged

/** The list asks for its products again. */
object ProductsReloadRequested

/** The events of the list's rows. */
internal val MultiTypeAdapter.events: Observable<Any>
    get() = itemClicks

/** Shows [items] in the list (diffed against the items shown). */
internal fun MultiTypeAdapter.submitItems(items: List<Any>) = submitList(items)
