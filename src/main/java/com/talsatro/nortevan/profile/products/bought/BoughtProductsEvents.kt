package com.talsatro.nortevan.profile.products.bought

import app.contracts.MultiTypeAdapter
import io.reactivex.Observable

/** The bought products were pulled to refresh, or a club was chosen. */
object Refresh

/** A click on the bought products list. */
sealed class Click {
    /** The product of catalog entry [productCatalogId] was clicked. */
    data class ProductClick(val productCatalogId: Long) : Click()
}

/** The events of the list's rows. */
internal val MultiTypeAdapter.events: Observable<Any>
    get() = itemClicks

/** Shows [items] in the list (diffed against the items shown). */
internal fun MultiTypeAdapter.submitItems(items: List<Any>) = submitList(items)
