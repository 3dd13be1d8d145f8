package app.wiring

import com.jakewharton.rxrelay2.Relay

/** A view or dialog that sends its user events on [eventS] and draws each state it is given (null clears it). */
interface CompletableViewListener<T> {
    val eventS: Relay<Any>

    fun accept(value: T?)
}

/** Something that draws each state it is given. */
interface StateConsumer<T> {
    fun accept(value: T)
}
