package app.contracts

import io.reactivex.functions.Function

/** The mappers ContractsView turns its clicks and list changes into screen events with. */
object ContractsViewEvents {

    /** The buy-contract button: the model answers DetailsClicked with the page to buy a contract. */
    val contractDetailsClicked = Function<Unit, Any> { DetailsClicked }

    /** A swipe refresh fetches the contracts again, as after a purchase. */
    val swipeClicked = Function<Unit, Any> { Completed }

    // What the list changes become cannot be read from the callers: they pass through as they are.
    val contractItemsChanged = Function<Any, Any> { it }
}
