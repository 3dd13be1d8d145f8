package core

import com.jakewharton.rxrelay3.Relay

/** Two values kept together; [second] may be absent. */
data class ValuePair<out A, out B>(val first: A, val second: B)

/** A search for [query] (null or empty searches for everything). */
data class SearchQuery(val query: String?)

/**
 * The contract payments' state as the payment streams give it: the chosen contract's charges
 * (outstanding and upcoming) and whether a payment call runs.
 */
typealias StateWithEvents = app.output.ContractPaymentsAppOutput

/** A view that draws the states [S] it accepts and sends its events [E] out. */
interface ViewEvents<S, E : Any> {

    /** Where the view's events go out. */
    val eventS: Relay<E>

    /** Draws [state]. */
    fun accept(state: S)
}

/** A screen that draws each retained state and sends its events out. */
interface EventHandler {

    /** Where the screen's events go out. */
    val eventS: Any

    /** Draws [retainedState]. */
    fun onAccept(retainedState: Any?)
}

/** A view that draws whatever it is given. */
interface Consumer {

    /** Draws [input]. */
    fun render(input: Any?)
}


/** A trigger that carries no data. */
object Signal
