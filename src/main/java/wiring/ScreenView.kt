package wiring

import com.jakewharton.rxrelay2.Relay

/** A screen's view: it shows each state of type [S] it is given and sends its events of type [E]. */
interface ScreenView<S, E> {
    val eventS: Relay<E>

    fun bindState(state: S)
}
