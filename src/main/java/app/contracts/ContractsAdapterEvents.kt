package app.contracts

import io.reactivex.Observable

/**
 * What the contracts list reports to its screen: the clicks on its rows, which the holders push
 * into [MultiTypeAdapter.itemClicks].
 */
val MultiTypeAdapter.differ: Observable<Any> get() = itemClicks
